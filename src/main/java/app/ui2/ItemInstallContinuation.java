/*
 * Continuation for ThemeInstallWallpaperFragment.checkAvailability: on resume it stores the resume
 * value in result, sets the sign bit of label and calls checkAvailability again with itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemInstallContinuation extends ContinuationImpl {
    public final ThemeInstallWallpaperFragment owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAvailability(this);
    }

    public ItemInstallContinuation(ThemeInstallWallpaperFragment fragment, ContinuationImpl $completion) {
        super($completion);
        this.owner = fragment;
    }
}
