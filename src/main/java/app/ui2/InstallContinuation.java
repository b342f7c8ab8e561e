package app.ui2;

import coroutines.Continuation2;

/**
 * Keeps the result and resume label for isThemeFileReady between suspensions.
 */
public final class InstallContinuation extends Continuation2 {
    public final LiveInstallFragment owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit marks this call as a resume with result, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return LiveInstallFragment.isThemeFileReady(this.owner, this);
    }

    public InstallContinuation(LiveInstallFragment fragment, Continuation2 $completion) {
        super($completion);
        this.owner = fragment;
    }
}
