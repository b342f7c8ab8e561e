/*
 * Coroutine body run once an icon unlock is granted on IconInstallActivity: it lowers state by the
 * tier colour value, flags adReady, re-enables the view and starts the install if the activity
 * allows it. create copies the activity and view onto a new completion, and invoke runs that
 * copy's body immediately.
 */
package app.clicks;

import android.view.View;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IconInstallEnableTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final IconInstallActivity activity;

    public final View view;

    public IconInstallEnableTask(IconInstallActivity iconInstallActivity, View view, Continuation continuation) {
        super(2, continuation);
        this.activity = iconInstallActivity;
        this.view = view;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new IconInstallEnableTask(this.activity, this.view, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        IconInstallEnableTask iconInstallEnableTask = (IconInstallEnableTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        iconInstallEnableTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        IconInstallActivity iconInstallActivity = this.activity;
        // For example, a state of 50 minus a tier colour value of 20 gives 30; the code sets no
        // lower bound, so the result can drop below zero.
        iconInstallActivity.state -= iconInstallActivity.getTierColor();
        iconInstallActivity.adReady = true;
        this.view.setEnabled(true);
        // adReady is set before this check, so canInstall runs after the flag changes; when it
        // returns false the task ends with the view enabled and no install.
        if (IconInstallActivity.canInstall(iconInstallActivity)) {
            IconInstallActivity.doInstall(iconInstallActivity);
        }
        return Unit.INSTANCE;
    }
}
