/*
 * Coroutine body that forwards a captured load state to its host fragment. create copies the host
 * and request into a new instance for each run. invokeSuspend first passes the resume value to
 * AppUtils.throwIfFailed, then calls the host's applyLoadState, and finishes with Unit without
 * suspending.
 */
package app.ui2;

import app.data.LoadState2;
import utils.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentHost owner;
    public final LoadState2 request;

    public ApplyResultCoroutine(FragmentHost owner, LoadState2 request, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyResultCoroutine(owner, request, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument must be a CoroutineScope for this cast to succeed; whatever
        // invokeSuspend returns is ignored and Unit is handed back.
        ApplyResultCoroutine coroutine = (ApplyResultCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        owner.applyLoadState(request);
        return Unit.INSTANCE;
    }
}
