/*
 * Dismiss listener for WidgetListFragment2 that acts according to mode. Mode 0 requests coarse
 * location permission once the dialog closes, and any other mode finishes off the fragment's
 * install dialog.
 */
package app.ui2;

import android.content.DialogInterface;

import app.ads3.AdDialogView;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final WidgetListFragment2 owner;

    public DialogDismissListener(WidgetListFragment2 weatherFragment, int i) {
        this.mode = i;
        this.owner = weatherFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any mode other than 0 takes the default branch.
        switch (mode) {
            case 0:
                owner.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 9876);
                return;
            default:
                WidgetListFragment2 weatherFragment = owner;
                AdDialogView adDialogView = weatherFragment.installDialog;
                if (adDialogView != null) {
                    adDialogView.observeAdState();
                }
                // The field is cleared after observeAdState, so the fragment no longer keeps the
                // dismissed dialog.
                weatherFragment.installDialog = null;
                return;
        }
    }
}
