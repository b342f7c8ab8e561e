/*
 * Serializable session record whose four fields are fixed at construction; retryCount is boxed, so
 * it may be null.
 */
package app.messaging;

import java.io.Serializable;

public final class SessionData implements Serializable {
    public final boolean active;
    public final String sessionId;
    public final Integer retryCount;
    public final String token;

    public SessionData(boolean active, String sessionId, Integer retryCount, String token) {
        this.sessionId = sessionId;
        this.token = token;
        this.active = active;
        this.retryCount = retryCount;
    }
}
