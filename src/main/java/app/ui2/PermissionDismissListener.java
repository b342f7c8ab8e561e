/*
 * Dismiss listener for BaseFragment with two behaviours. Mode 0 requests coarse location
 * permission with request code 9876 after the dialog closes. Any other mode finishes off the
 * fragment's ad dialog.
 */
package app.ui2;

import android.content.DialogInterface;

import app.ads3.AdDialogView;

public final class PermissionDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final BaseFragment owner;

    public PermissionDismissListener(BaseFragment baseFragment, int i) {
        this.mode = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                owner.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 9876);
                return;
            default:
                BaseFragment baseFragment = owner;
                AdDialogView adDialogView = baseFragment.adDialog;
                if (adDialogView != null) {
                    adDialogView.observeAdState();
                }
                // The field is nulled after observeAdState, so the fragment drops its reference to
                // the dismissed dialog.
                baseFragment.adDialog = null;
                return;
        }
    }
}
