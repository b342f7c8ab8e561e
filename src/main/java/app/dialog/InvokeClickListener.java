/*
 * Handles InfoDialog taps. Kind 0 runs the dialog's ActionDispatcher, if one is set, and then
 * dismisses; any other kind only dismisses.
 */
package app.dialog;

import android.view.View;

import app.dispatch.ActionDispatcher;

public final class InvokeClickListener implements View.OnClickListener {

    public final int kind;
    public final InfoDialog dialog;

    public InvokeClickListener(InfoDialog infoDialog, int i2) {
        this.kind = i2;
        this.dialog = infoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActionDispatcher action = this.dialog.state;
                if (action != null) {
                    // The action runs before dismissal, while the dialog is still attached.
                    action.invoke();
                }
                this.dialog.dismissAllowingStateLoss();
                return;
            default:
                this.dialog.dismissAllowingStateLoss();
                return;
        }
    }
}
