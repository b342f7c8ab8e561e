/*
 * Suspend lambda that shows a long toast on the captured activity, with the message chosen by
 * variant: toast_bg for 0 and toast_no_active for any other value. It runs without suspending and
 * returns Unit whether or not a toast was shown.
 */
package app.ui2;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.theme.background.launcher.free.R;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import utils.AppUtils;

import kotlin.coroutines.Continuation;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int variant;
    public final FragmentActivity activity;

    public ShowToastCoroutine(FragmentActivity fragmentActivity, int i, Continuation continuation) {
        super(2, continuation);
        this.variant = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastCoroutine(activity, variant, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        Activity activity2 = activity;
        // A destroyed or finishing activity gets no toast, so a late run after the screen has
        // closed does nothing.
        if (!activity2.isDestroyed() && !activity2.isFinishing()) {
            switch (variant) {
                case 0:
                    // The duration argument 1 is Toast.LENGTH_LONG, the same in both branches.
                    Toast.makeText(activity2, R.string.toast_bg, 1).show();
                    break;
                default:
                    Toast.makeText(activity2, R.string.toast_no_active, 1).show();
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
