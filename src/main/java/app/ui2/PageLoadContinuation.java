package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for IconFragment.load; the label tells the function which step to continue
 * from when it is called again.
 */
public final class PageLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IconFragment owner;

    public PageLoadContinuation(IconFragment owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
