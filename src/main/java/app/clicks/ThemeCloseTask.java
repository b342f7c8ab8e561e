/*
 * Coroutine body that closes ThemeActivity: a toast from a string resource is shown and the
 * activity is finished. create rebinds the captured activity to a new completion, and invoke
 * creates that copy and runs its body in one call.
 */
package app.clicks;

import android.app.Activity;
import android.widget.Toast;

import utils.AppUtils;
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThemeCloseTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ThemeActivity activity;

    public ThemeCloseTask(ThemeActivity themeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = themeActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThemeCloseTask(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The casts fail with ClassCastException unless the arguments are a CoroutineScope and a
        // Continuation.
        ThemeCloseTask themeCloseTask = (ThemeCloseTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        themeCloseTask.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If AppUtils.throwIfFailed throws on the resumed value, neither the toast nor finish()
        // happens.
        AppUtils.throwIfFailed(obj);
        Activity activity = this.activity;
        // The toast is created with the activity as its context before finish() is called below.
        Toast.makeText(activity, 2132017464, 1).show();
        activity.finish();
        return Unit.INSTANCE;
    }
}
