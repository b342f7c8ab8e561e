/*
 * Holds a pending list that starts empty and is fresh for each instance.
 */
package app.messaging;

import java.util.ArrayList;

public final class PendingQueue {
    public final ArrayList pending;

    public PendingQueue() {
        new ArrayList();
        this.pending = new ArrayList();
    }
}
