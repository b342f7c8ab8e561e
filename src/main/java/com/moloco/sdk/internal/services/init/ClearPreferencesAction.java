package com.moloco.sdk.internal.services.init;

import Df.F_2;

import dg.B_2;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that empties the preferences held by a PreferencesStore.
 */
public final class ClearPreferencesAction extends Kf.i_2 implements Sf.g_2 {
    public final PreferencesStore sharedPreferences;

    @Override
    public final Object invoke(Object o, Object o1) {
        ClearPreferencesAction action = (ClearPreferencesAction) create((B_2) o, (Continuation) o1);
        F_2 unit = F_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Jf.a_2 suspended = Jf.a_2.COROUTINE_SUSPENDED;
        w8.b_2.G(o);
        // All keys are removed in one edit and written by commit; the commit result is dropped, so
        // a failed write goes unreported.
        sharedPreferences.preferences.edit().clear().commit();
        return F_2.a;
    }

    public ClearPreferencesAction(PreferencesStore holder, Continuation continuation) {
        // The 2 matches the two arguments that invoke accepts.
        super(2, continuation);
        sharedPreferences = holder;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ClearPreferencesAction(sharedPreferences, continuation);
    }
}
