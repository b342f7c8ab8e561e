/*
 * Observer that passes every changed value to core.Scheduler.handle.
 */
package app.messaging;

import androidx.lifecycle.Observer;

public final class ForwardingObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        core.Scheduler.handle(obj);
    }
}
