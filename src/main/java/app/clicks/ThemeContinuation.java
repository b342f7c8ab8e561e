/*
 * Resumption frame for ThemeActivity.hasCachedDirectory: it saves the resumed value in result and
 * calls that method again, passing null and itself.
 */
package app.clicks;

import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeContinuation extends ContinuationImpl {

    public final ThemeActivity activity;

    public Object result;

    public int label;

    public ThemeContinuation(ThemeActivity themeActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = themeActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the rest, so 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.activity.hasCachedDirectory(null, this);
    }
}
