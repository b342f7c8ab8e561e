/*
 * Coroutine body that completes an icon unlock on IconInstallActivity. It updates the unlock
 * state, logs an unlock event, shows a toast and calls h0 with "unlock_success"; unless
 * skipInstall is set, it also flags adReady and tries the install. create copies skipInstall and
 * the activity onto a new completion, and invoke runs that copy at once.
 */
package app.clicks;

import android.widget.Toast;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity;
import ads.revenue.EventReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IconUnlockSuccessTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * When true, the unlock is still recorded and announced, but adReady is left unchanged and no
     * install is attempted.
     */
    public final boolean skipInstall;

    public final IconInstallActivity activity;

    public IconUnlockSuccessTask(boolean skipInstall, IconInstallActivity iconInstallActivity, Continuation continuation) {
        super(2, continuation);
        this.skipInstall = skipInstall;
        this.activity = iconInstallActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new IconUnlockSuccessTask(this.skipInstall, this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        IconUnlockSuccessTask iconUnlockSuccessTask = (IconUnlockSuccessTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        iconUnlockSuccessTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        boolean skipInstall = this.skipInstall;
        IconInstallActivity iconInstallActivity = this.activity;
        if (!skipInstall) {
            // Set before updateUnlockState and canInstall run, so both are called after the flag
            // changes.
            iconInstallActivity.adReady = true;
        }
        iconInstallActivity.updateUnlockState(true);
        EventReporter.logEventName("A_I_InstallA_Unlock");
        // This toast uses a different string resource from the one the close tasks show.
        Toast.makeText(iconInstallActivity, 2132018563, 1).show();
        com.bumptech.glide.c_2.h0("unlock_success", iconInstallActivity, null);
        // skipInstall is checked first, so canInstall is not called at all when it is true.
        if (!skipInstall && IconInstallActivity.canInstall(iconInstallActivity)) {
            IconInstallActivity.doInstall(iconInstallActivity);
        }
        return Unit.INSTANCE;
    }
}
