/*
 * Resumption record for EventsService.flush, keeping eventName across a suspension; on resume
 * invokeSuspend stores the result, sets the sign bit of suspendState, and re-enters flush with
 * this object as its continuation.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventsFlushContinuation extends ContinuationImpl {
    public String eventName;
    public final EventsService owner;
    public int suspendState;
    public Object result;

    public EventsFlushContinuation(EventsService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        suspendState |= 0x80000000;
        return owner.flush(0L, null, null, this);
    }
}
