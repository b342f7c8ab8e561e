/*
 * Resume state for ThemeInstallControlFragment.checkStorageDir. It holds the resume value and the
 * step label, and on resume calls that function again with itself, so it picks up at the saved
 * step.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ThemeInstallControlFragment owner;

    public RefreshContinuation(ThemeInstallControlFragment owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.checkStorageDir(this);
    }
}
