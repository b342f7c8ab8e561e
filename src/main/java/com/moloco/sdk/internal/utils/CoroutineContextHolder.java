package com.moloco.sdk.internal.utils;

import If.h_2;
import If.i_2;
import If.j_2;

import M8.m0_2;

import Sf.g_2;

/**
 * A single-element context whose key is fixed at construction.
 */
public final class CoroutineContextHolder implements h_2 {

    public final ContextKey key;

    public CoroutineContextHolder(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public final Object fold(Object initial, g_2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final h_2 get(i_2 key) {
        return m0_2.D(this, key);
    }

    @Override
    public final i_2 getKey() {
        return key;
    }

    @Override
    public final j_2 minusKey(i_2 key) {
        return m0_2.J(this, key);
    }

    @Override
    public final j_2 plus(j_2 context) {
        return m0_2.M(this, context);
    }
}
