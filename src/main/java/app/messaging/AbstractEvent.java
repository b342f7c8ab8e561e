/*
 * Base for events that always pass zero to the Event constructor.
 */
package app.messaging;

import events.Event;

public abstract class AbstractEvent extends Event {
    protected AbstractEvent() {
        super(0);
    }
}
