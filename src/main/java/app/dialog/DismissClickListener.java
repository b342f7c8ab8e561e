/*
 * Handles FreeUnlockDialog button taps. Kind 0 finishes the hosting activity through ActivityUtil
 * and then dismisses; any other kind only dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads4.ActivityUtil;
import app.ui2.FreeUnlockDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final FreeUnlockDialog dialog;

    public DismissClickListener(FreeUnlockDialog freeUnlockDialog, int i2) {
        this.kind = i2;
        this.dialog = freeUnlockDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentActivity activity = this.dialog.getActivity();
                // With no host activity, kind 0 returns without dismissing, so the dialog stays
                // open; the other kind dismisses regardless.
                if (activity != null) {
                    ActivityUtil.finishActivity(activity);
                    this.dialog.dismissAllowingStateLoss();
                    return;
                }
                return;
            default:
                this.dialog.dismissAllowingStateLoss();
                return;
        }
    }
}
