/*
 * Coroutine body that only decides whether ControlActivity shows the watermark unlock prompt, with
 * no other state change. Like the other tasks, create binds the captured activity to a new
 * completion and invoke runs that copy's body straight away.
 */
package app.clicks;

import com.live.wallpaper.theme.background.launcher.free.ThemeApplication;
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity;
import com.live.wallpaper.theme.background.launcher.free.model.UnlockModeKt;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ControlWatermarkTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ControlActivity activity;

    public ControlWatermarkTask(ControlActivity controlActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = controlActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ControlWatermarkTask(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The casts throw if the arguments are not a CoroutineScope and a Continuation; the
        // returned value is always Unit because the body never suspends.
        ControlWatermarkTask controlWatermarkTask = (ControlWatermarkTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        controlWatermarkTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes through utils.AppUtils.throwIfFailed first; if that throws, no
        // prompt is shown.
        AppUtils.throwIfFailed(obj);
        ThemeApplication themeApplication = ThemeApplication.instance;
        // Both conditions must hold: the unlock mode from app.user.AppUtils.getUnlockMode has a
        // watermark tier, and the activity's isPremium is false; otherwise nothing happens.
        if (UnlockModeKt.hasWatermarkTier(app.user.AppUtils.getUnlockMode())) {
            ControlActivity controlActivity = this.activity;
            if (!controlActivity.isPremium) {
                controlActivity.showWaterMaskUnlock();
            }
        }
        return Unit.INSTANCE;
    }
}
