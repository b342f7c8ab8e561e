/*
 * Handles the VIP popup's two buttons. Kind 0 closes the popup; any other kind calls
 * performUnlock. Both log A_VipPopup_onClick with the button name and the popup's from value.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import ads.revenue.EventReporter;

public final class VipPopupClickListener implements View.OnClickListener {

    public final int kind;
    public final VipPopupDialog popup;

    public VipPopupClickListener(VipPopupDialog vipPopupDialog, int i2) {
        this.kind = i2;
        this.popup = vipPopupDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VipPopupDialog popupDialog = this.popup;
                // Dismissal comes before logging, but the popup's from field is still read
                // afterwards through the same reference.
                popupDialog.dismissAllowingStateLoss();
                Bundle params = new Bundle();
                params.putString("btn", "close");
                params.putString("from", popupDialog.from);
                EventReporter.logEvent(params, "A_VipPopup_onClick");
                return;
            default:
                VipPopupDialog unlockDialog = this.popup;
                // This branch does not dismiss the popup itself.
                unlockDialog.performUnlock();
                Bundle params2 = new Bundle();
                params2.putString("btn", "unlock");
                params2.putString("from", unlockDialog.from);
                EventReporter.logEvent(params2, "A_VipPopup_onClick");
                return;
        }
    }
}
