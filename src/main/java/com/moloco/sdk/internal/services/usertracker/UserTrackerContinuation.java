/*
 * Resumption record for UserTracker.track, storing two untyped values between suspension points;
 * invokeSuspend keeps the resumed value in result, sets the sign bit of suspendState, and
 * re-enters track with this object.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserTrackerContinuation extends ContinuationImpl {
    public Object firstValue;
    public Object secondValue;
    public final UserTracker owner;
    public int suspendState;
    public Object result;

    public UserTrackerContinuation(UserTracker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        suspendState |= 0x80000000;
        return owner.track(this);
    }
}
