/*
 * Forwards a ConfirmDialog's button taps to its DialogActions. Kind 0 calls onConfirm, any other
 * kind calls onCancel, and both then dismiss the dialog.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int kind;
    public final ConfirmDialog owner;

    public ConfirmClickListener(ConfirmDialog confirmDialog, int i2) {
        this.kind = i2;
        this.owner = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogActions dialogActions = this.owner.actions;
                if (dialogActions != null) {
                    dialogActions.onConfirm();
                }
                // Dismissal runs even when no actions are attached, so a tap on either button
                // closes the dialog.
                this.owner.dismissAllowingStateLoss();
                return;
            default:
                DialogActions dialogActions2 = this.owner.actions;
                if (dialogActions2 != null) {
                    dialogActions2.onCancel();
                }
                this.owner.dismissAllowingStateLoss();
                return;
        }
    }
}
