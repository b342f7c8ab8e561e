/*
 * Coroutine body that retries the widget install on WidgetInstallActivity: no state is changed,
 * and doInstall runs only when canInstall returns true. create rebinds the captured activity to a
 * new completion, and invoke creates that copy and runs its body immediately.
 */
package app.clicks;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WidgetInstallRetryTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WidgetInstallActivity activity;

    public WidgetInstallRetryTask(WidgetInstallActivity widgetInstallActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = widgetInstallActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new WidgetInstallRetryTask(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The scope must be a CoroutineScope and the completion a Continuation or the casts throw;
        // invoke always returns Unit because the body never suspends.
        WidgetInstallRetryTask widgetInstallRetryTask = (WidgetInstallRetryTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        widgetInstallRetryTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        WidgetInstallActivity widgetInstallActivity = this.activity;
        // When canInstall is false nothing happens, so repeated runs only install once the
        // activity reports it can.
        if (WidgetInstallActivity.canInstall(widgetInstallActivity)) {
            WidgetInstallActivity.doInstall(widgetInstallActivity);
        }
        return Unit.INSTANCE;
    }
}
