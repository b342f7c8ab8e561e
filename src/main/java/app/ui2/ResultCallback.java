/*
 * Callback with one method that receives a single untyped result value.
 */
package app.ui2;

public interface ResultCallback {
    void accept(Object data);
}
