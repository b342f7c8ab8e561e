/*
 * Callback interface with one no-argument method, onDone, so a lambda can implement it.
 */
package app.dialog;

public interface ExitCallback {
    void onDone();
}
