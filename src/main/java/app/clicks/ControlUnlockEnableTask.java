/*
 * Coroutine body run after an unlock on ControlActivity: it deducts the cached screen value from
 * pageIndex, marks the activity watermarked, re-enables the view, refreshes the unlock views and
 * then may show the watermark unlock prompt. As with the other tasks here, create binds a copy to
 * the new completion and invoke runs that copy's body immediately.
 */
package app.clicks;

import android.view.View;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication;
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity;
import com.live.wallpaper.theme.background.launcher.free.model.UnlockModeKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ControlUnlockEnableTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ControlActivity activity;

    public final View view;

    public ControlUnlockEnableTask(ControlActivity controlActivity, View view, Continuation continuation) {
        super(2, continuation);
        this.activity = controlActivity;
        this.view = view;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ControlUnlockEnableTask(this.activity, this.view, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        ControlUnlockEnableTask controlUnlockEnableTask = (ControlUnlockEnableTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        controlUnlockEnableTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ControlActivity controlActivity = this.activity;
        // For example, a pageIndex of 100 with a cached screen value of 30 leaves 70; the code
        // applies no lower bound to the result.
        controlActivity.pageIndex -= controlActivity.getCachedScreenValue();
        controlActivity.isWatermarked = true;
        this.view.setEnabled(true);
        // Refreshing after both fields change lets the views show the new count and watermark
        // state together.
        controlActivity.refreshUnlockViews();
        ThemeApplication themeApplication = ThemeApplication.instance;
        // app.user.AppUtils is a different class from the imported utils.AppUtils; the prompt
        // appears only when the unlock mode has a watermark tier and isPremium is false.
        if (UnlockModeKt.hasWatermarkTier(app.user.AppUtils.getUnlockMode()) && !controlActivity.isPremium) {
            controlActivity.showWaterMaskUnlock();
        }
        return Unit.INSTANCE;
    }
}
