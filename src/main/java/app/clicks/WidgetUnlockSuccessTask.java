/*
 * Coroutine body that completes a widget unlock on WidgetInstallActivity. It updates the unlock
 * state, logs "A_Wi_Install_Unlock", shows a toast and calls h0 with "unlock_success"; unless
 * skipInstall is set, it also sets needsUnlock and tries the install. create copies skipInstall
 * and the activity onto a new completion, and invoke runs that copy straight away.
 */
package app.clicks;

import android.widget.Toast;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity;
import ads.revenue.EventReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WidgetUnlockSuccessTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * When true, the unlock is only recorded and announced; needsUnlock is left as it was and no
     * install is tried.
     */
    public final boolean skipInstall;

    public final WidgetInstallActivity activity;

    public WidgetUnlockSuccessTask(boolean skipInstall, WidgetInstallActivity widgetInstallActivity, Continuation continuation) {
        super(2, continuation);
        this.skipInstall = skipInstall;
        this.activity = widgetInstallActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new WidgetUnlockSuccessTask(this.skipInstall, this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        WidgetUnlockSuccessTask widgetUnlockSuccessTask = (WidgetUnlockSuccessTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        widgetUnlockSuccessTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        boolean skipInstall = this.skipInstall;
        WidgetInstallActivity widgetInstallActivity = this.activity;
        if (!skipInstall) {
            // The flag set here is needsUnlock, not adReady as on the icon screen; it is set
            // before updateUnlockState and canInstall run.
            widgetInstallActivity.needsUnlock = true;
        }
        widgetInstallActivity.updateUnlockState(true);
        EventReporter.logEventName("A_Wi_Install_Unlock");
        Toast.makeText(widgetInstallActivity, 2132018563, 1).show();
        com.bumptech.glide.c_2.h0("unlock_success", widgetInstallActivity, null);
        // skipInstall is tested first, so canInstall is skipped entirely when it is true.
        if (!skipInstall && WidgetInstallActivity.canInstall(widgetInstallActivity)) {
            WidgetInstallActivity.doInstall(widgetInstallActivity);
        }
        return Unit.INSTANCE;
    }
}
