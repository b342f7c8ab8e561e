/*
 * Called by UnlockCheckTimer through AdLoadingDialog.unlockCallback once any ad is ready.
 */
package app.dialog;

public interface UnlockCallback {
    void onUnlock();
}
