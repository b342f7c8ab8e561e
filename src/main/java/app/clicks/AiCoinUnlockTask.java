/*
 * Coroutine body that finishes a coin unlock on the AI screen: it re-enables the given view, marks
 * the user info as coin-unlocked and saves it. create copies the captured view and activity into a
 * fresh instance tied to a new completion, and invoke builds that instance and runs its body in
 * one call.
 */
package app.clicks;

import android.view.View;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AiCoinUnlockTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final View view;

    public final AIActivity activity;

    public AiCoinUnlockTask(View view, AIActivity aiActivity, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.activity = aiActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AiCoinUnlockTask(this.view, this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The first argument must be a CoroutineScope and the second a Continuation, or these
        // casts throw; create then ignores the scope and keeps only the captured fields.
        AiCoinUnlockTask aiCoinUnlockTask = (AiCoinUnlockTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        aiCoinUnlockTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes through AppUtils.throwIfFailed before any side effect, so the
        // view and user info stay untouched if that call throws.
        AppUtils.throwIfFailed(obj);
        this.view.setEnabled(true);
        AIActivity aiActivity = this.activity;
        aiActivity.userInfo.setCoinUnlock(true);
        aiActivity.saveUserInfo(true);
        return Unit.INSTANCE;
    }
}
