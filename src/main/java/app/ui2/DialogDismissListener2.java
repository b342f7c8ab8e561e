/*
 * Dismiss handler whose action is chosen by kind. Kind 0 asks for coarse location permission with
 * request code 9876 once the dialog closes. Any other kind makes the fragment's current loading
 * dialog observe ad state and then clears the fragment's reference to it.
 */
package app.ui2;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SourceBaseFragment fragment;

    public DialogDismissListener2(SourceBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION"};
                fragment.requestPermissions(permissions, 9876);
                return;
            default:
                SourceBaseFragment fragment = this.fragment;
                if (fragment.getLoadingDialog() != null) {
                    fragment.getLoadingDialog().observeAdState();
                }
                fragment.setLoadingDialog(null);
        }
    }
}
