package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for DiyDownloadFragment.loadDiyItems; the label records which step to continue from
 * when resumed.
 */
public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DiyDownloadFragment owner;

    public StateContinuation(DiyDownloadFragment owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.loadDiyItems(null, this);
    }
}
