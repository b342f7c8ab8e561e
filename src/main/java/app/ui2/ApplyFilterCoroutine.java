/*
 * Coroutine body that pushes a filter query into the host's search adapter and then applies a load
 * state. It keeps the host, filters, query, sources and request captured at construction. create
 * copies these into a fresh instance for each run, and invokeSuspend runs straight through without
 * suspending: it checks the resume value, rebuilds the adapter items, then hands the request to
 * the host.
 */
package app.ui2;

import app.iconpack.ui.SearchAdapter;
import app.data.LoadState2;
import utils.AppUtils;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentHost owner;
    public final List filters;
    public final String query;
    public final List sources;
    public final LoadState2 request;

    public ApplyFilterCoroutine(FragmentHost owner, List filters, String query, List sources, LoadState2 request, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.filters = filters;
        this.query = query;
        this.sources = sources;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyFilterCoroutine(owner, filters, query, sources, request, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast needs the first argument to be a CoroutineScope; the value of invokeSuspend is
        // dropped and Unit is returned.
        ApplyFilterCoroutine coroutine = (ApplyFilterCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        final Map params = owner.params;
        // With non-empty host params the query goes only into the last text slot and the third
        // slot stays null; with null or empty params the query fills both the third and the last
        // slot.
        if (params != null && !params.isEmpty()) {
            owner.getSearchAdapter().rebuildItems(owner.params, filters, null, null, null, query, sources);
        } else {
            owner.getSearchAdapter().rebuildItems(owner.params, filters, query, null, null, query, sources);
        }
        // Applied after the rebuild, so the load state acts on items already built from this
        // query.
        owner.applyLoadState(request);
        return Unit.INSTANCE;
    }
}
