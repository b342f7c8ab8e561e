package app.ui2;

import coroutines.Continuation2;

/**
 * Keeps the result and resume label for checkAvailability between suspensions.
 */
public final class ItemInstallContinuation extends Continuation2 {
    public final ThemeInstallWallpaperFragment owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit marks this call as a resume with result, so checkAvailability continues from
        // the saved label.
        this.label |= Integer.MIN_VALUE;
        return ThemeInstallWallpaperFragment.checkAvailability(this.owner, this);
    }

    public ItemInstallContinuation(ThemeInstallWallpaperFragment fragment, Continuation2 $completion) {
        super($completion);
        this.owner = fragment;
    }
}
