package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for LiveInstallFragment.loadExpansionFile; it calls back into that function with
 * this object.
 */
public final class RestoreContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LiveInstallFragment owner;

    public RestoreContinuation(LiveInstallFragment owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.loadExpansionPack(this);
    }
}
