/*
 * Suspend lambda that passes its stored search fragment and load-state item to
 * SearchFragment.applySearchItem and then finishes with Unit. create copies both captured values
 * into a new instance bound to the given continuation. invoke builds such an instance through
 * create and runs its body at once, and that body has no suspension point.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.data.LoadState2;
import utils.AppUtils;

import kotlin.coroutines.Continuation;

public final class ApplySearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment host;
    public final LoadState2 item;

    public ApplySearchCoroutine(SearchFragment searchFragment, LoadState2 loadState2, Continuation continuation) {
        super(2, continuation);
        this.host = searchFragment;
        this.item = loadState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplySearchCoroutine(host, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope but is not kept; only the continuation
        // reaches the new instance.
        ApplySearchCoroutine applySearchCoroutine = (ApplySearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applySearchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // The fragment is passed in explicitly because applySearchItem is called as a static
        // method.
        SearchFragment.applySearchItem(host, item);
        return Unit.INSTANCE;
    }
}
