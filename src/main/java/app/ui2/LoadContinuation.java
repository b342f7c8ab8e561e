package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds a suspended collectControls call. On resume it stores the result and re-enters
 * collectControls with itself.
 */
public final class LoadContinuation extends ContinuationImpl {
    public final DownloadControlFragment owner;
    public int label;
    public Object result;

    public LoadContinuation(DownloadControlFragment downloadControlFragment, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = downloadControlFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectControlsInternal(null, this);
    }
}
