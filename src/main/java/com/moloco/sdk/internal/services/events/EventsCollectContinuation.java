/*
 * Resumption record for EventsService.collect: its public fields hold the values collect keeps
 * between suspension points, and invokeSuspend hands control back to collect with this object so
 * the call continues from the stored state.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.moloco.sdk.EventPayload;

public final class EventsCollectContinuation extends ContinuationImpl {
    public EventsService eventsOwner;
    public com.facebook.appevents.h_2 facebookEvents;
    public long timestamp;
    public EventPayload firstPayload;
    public EventPayload secondPayload;
    public EventPayload thirdPayload;
    public final EventsService owner;
    public int suspendState;
    public Object result;

    public EventsCollectContinuation(EventsService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of suspendState before re-entry marks this call as a resumption.
        suspendState |= 0x80000000;
        return owner.collect(0L, null, this);
    }
}
