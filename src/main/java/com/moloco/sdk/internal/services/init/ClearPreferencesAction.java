/*
 * A two-argument suspend lambda that wipes every entry in the PreferencesStore's preferences and
 * finishes with Unit. invoke builds a fresh copy through create and runs its body at once, so the
 * clear happens inside the invoke call itself.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class ClearPreferencesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferencesStore sharedPreferences;

    @Override
    public final Object invoke(Object o, Object o1) {
        ClearPreferencesAction action = (ClearPreferencesAction) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, so the clear only runs on success.
        ResultKt.throwOnFailure(o);
        // commit writes the cleared map synchronously on the calling thread, unlike apply.
        sharedPreferences.preferences.edit().clear().commit();
        return Unit.INSTANCE;
    }

    public ClearPreferencesAction(PreferencesStore holder, Continuation continuation) {
        super(2, continuation);
        sharedPreferences = holder;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new ClearPreferencesAction(sharedPreferences, continuation);
    }
}
