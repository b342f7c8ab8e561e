/*
 * Receives the confirm and cancel outcomes that ConfirmClickListener forwards from a
 * ConfirmDialog.
 */
package app.dialog;

public interface DialogActions {

    void onConfirm();

    void onCancel();
}
