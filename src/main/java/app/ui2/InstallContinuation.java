/*
 * Continuation for LiveInstallFragment.checkThemeFile: on resume it keeps the resume value in
 * result, sets the sign bit of label and calls checkThemeFile again with itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstallContinuation extends ContinuationImpl {
    public final LiveInstallFragment owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkThemeFile(this);
    }

    public InstallContinuation(LiveInstallFragment fragment, ContinuationImpl $completion) {
        super($completion);
        this.owner = fragment;
    }
}
