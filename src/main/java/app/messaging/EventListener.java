/*
 * Callback that receives each dispatched Event.
 */
package app.messaging;

import events.Event;

public interface EventListener {
    void onEvent(Event event);
}
