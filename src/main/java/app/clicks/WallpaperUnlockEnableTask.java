/*
 * Coroutine body run after an unlock is granted on WallpaperActivity: it spends the unlock value
 * from unusedCount, marks adUnlocked, re-enables the view and refreshes the unlock state, then may
 * offer the watermark unlock. create copies the activity and view onto a new completion, and
 * invoke runs that copy's body at once and returns Unit.
 */
package app.clicks;

import android.view.View;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication;
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity;
import com.live.wallpaper.theme.background.launcher.free.model.UnlockModeKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WallpaperUnlockEnableTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WallpaperActivity activity;

    public final View view;

    public WallpaperUnlockEnableTask(WallpaperActivity wallpaperActivity, View view, Continuation continuation) {
        super(2, continuation);
        this.activity = wallpaperActivity;
        this.view = view;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallpaperUnlockEnableTask(this.activity, this.view, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The casts require a CoroutineScope and a Continuation; the body never suspends, so all
        // its work is done before invoke returns.
        WallpaperUnlockEnableTask wallpaperUnlockEnableTask = (WallpaperUnlockEnableTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        wallpaperUnlockEnableTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        WallpaperActivity wallpaperActivity = this.activity;
        // Coins are spent before adUnlocked is set and the views are refreshed, so the refreshed
        // views show both. For example, 100 coins at a cost of 30 leaves 70.
        wallpaperActivity.unusedCount -= wallpaperActivity.unlockValue();
        wallpaperActivity.adUnlocked = true;
        // The view is re-enabled only on this success path; if throwIfFailed throws above, the
        // view keeps whatever enabled state it had.
        this.view.setEnabled(true);
        wallpaperActivity.refreshUnlockState();
        ThemeApplication themeApplication = ThemeApplication.instance;
        // Unlike ControlActivity, tierFlag (the watermark removed) also suppresses the prompt here.
        if (UnlockModeKt.hasWatermarkTier(app.user.AppUtils.getUnlockMode()) && !billing.AdsConfig.isVip() && !wallpaperActivity.tierFlag) {
            wallpaperActivity.showWaterMaskUnlock();
        }
        return Unit.INSTANCE;
    }
}
