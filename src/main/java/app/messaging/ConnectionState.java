/*
 * Six connection states; CONNECTING has ordinal 0 and UNREACHABLE has ordinal 5.
 */
package app.messaging;

public enum ConnectionState {
    CONNECTING, CONNECTED, RECONNECTING, FAILED, DISCONNECTED, UNREACHABLE
}
