/*
 * Suspend lambda that lowers IconPackFragment's retry count by a captured delta and then marks the
 * fragment as selected. It returns Unit without suspending. create carries the fragment and delta
 * into a new instance, and invoke runs that instance's body at once.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import utils.AppUtils;

import kotlin.coroutines.Continuation;

public final class ReleaseCounterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int delta;
    public final IconPackFragment owner;

    public ReleaseCounterCoroutine(IconPackFragment iconPackFragment, int i, Continuation continuation) {
        super(2, continuation);
        this.owner = iconPackFragment;
        this.delta = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseCounterCoroutine(owner, delta, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReleaseCounterCoroutine releaseCounterCoroutine = (ReleaseCounterCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        releaseCounterCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        IconPackFragment iconPackFragment = owner;
        // There is no lower bound: a retry count of 3 with delta 1 gives 2, while delta 5 gives
        // -2.
        iconPackFragment.setRetryCount(iconPackFragment.getRetryCount() - delta);
        // isSelected is set after the count changes, and is set even when delta is 0.
        iconPackFragment.isSelected = true;
        return Unit.INSTANCE;
    }
}
