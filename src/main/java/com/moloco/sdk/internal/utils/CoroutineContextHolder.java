/*
 * A single-element coroutine context entry identified by a ContextKey, so it can be added to a
 * coroutine context and looked up by that key. Lookup, removal and combination all use the
 * standard Element default implementations.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element.DefaultImpls;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextHolder implements CoroutineContext.Element {

    public final ContextKey key;

    public CoroutineContextHolder(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return DefaultImpls.plus(this, context);
    }
}
