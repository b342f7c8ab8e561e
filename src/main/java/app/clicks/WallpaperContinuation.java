/*
 * Resumption frame for WallpaperActivity.loadCachedBitmap: it records the resumed value in result
 * and re-enters that method with null and itself as arguments.
 */
package app.clicks;

import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WallpaperContinuation extends ContinuationImpl {

    public final WallpaperActivity activity;

    public Object result;

    public int label;

    public WallpaperContinuation(WallpaperActivity wallpaperActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = wallpaperActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; a label of 3 becomes 0x80000003 and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.activity.loadCachedBitmap(null, this);
    }
}
