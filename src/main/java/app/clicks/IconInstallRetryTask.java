/*
 * Coroutine body that retries the icon install on IconInstallActivity: it changes no state and
 * calls doInstall only when canInstall approves. create binds the captured activity to a new
 * completion, and invoke makes that copy and runs its body at once.
 */
package app.clicks;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IconInstallRetryTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final IconInstallActivity activity;

    public IconInstallRetryTask(IconInstallActivity iconInstallActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = iconInstallActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new IconInstallRetryTask(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The arguments must be a CoroutineScope and a Continuation or the casts fail; the body
        // never suspends, so invoke always returns Unit.
        IconInstallRetryTask iconInstallRetryTask = (IconInstallRetryTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        iconInstallRetryTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        IconInstallActivity iconInstallActivity = this.activity;
        // With canInstall false the task does nothing, so running it repeatedly only installs once
        // the activity reports it can.
        if (IconInstallActivity.canInstall(iconInstallActivity)) {
            IconInstallActivity.doInstall(iconInstallActivity);
        }
        return Unit.INSTANCE;
    }
}
