/*
 * Event built from an id and a time, both passed to Event.
 */
package app.messaging;

import java.util.Date;

import events.Event;

public final class TimestampedEvent extends Event {
    public TimestampedEvent(String id, Date time) {
        super(id, time);
    }
}
