/*
 * Observer that hands each changed value to core.Scheduler.handle whatever kind is; kind does not
 * change its behavior.
 */
package app.messaging;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer {
    public final int kind;

    public ObserverAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                core.Scheduler.handle(obj);
                break;
            default:
                core.Scheduler.handle(obj);
                break;
        }
    }
}
