package com.moloco.sdk.internal.services.events;

/**
 * Holds state across suspensions of EventsService.flush and re-enters flush with itself when
 * resumed.
 */
public final class EventsFlushContinuation extends Kf.c_2 {
    public String eventName;
    public final EventsService owner;
    public int suspendState;
    public Object result;

    public EventsFlushContinuation(EventsService owner, Kf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set, so the low bits of suspendState are unchanged.
        suspendState |= 0x80000000;
        return owner.flush(0L, null, null, this);
    }
}
