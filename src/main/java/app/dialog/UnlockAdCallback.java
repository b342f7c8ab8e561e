/*
 * Reacts to ad callback outcomes on behalf of a VipPopupDialog, with kind choosing between two
 * behaviours. R always re-enables the popup's action button and shows a toast. U applies the
 * parent fragment's pending source and dismisses the popup, but only for kind 0. Q re-enables the
 * button and, for other kinds, also applies the pending source and dismisses, so the two kinds
 * apply the source from different overrides.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief;

import app.ui2.SourceApplyCallback;
import app.ui2.SourceBaseFragment;

public final class UnlockAdCallback extends com.moloco.sdk.internal.publisher.F_2 {

    /**
     * Kind 0 or any other value; it selects the branch in all three overrides.
     */
    public final int kind;
    public final VipPopupDialog dialog;
    /**
     * Used only as the Context for the toasts.
     */
    public final FragmentActivity activity;

    public UnlockAdCallback(VipPopupDialog vipPopupDialog, FragmentActivity fragmentActivity, int i2) {
        this.kind = i2;
        this.dialog = vipPopupDialog;
        this.activity = fragmentActivity;
    }

    @Override
    public final void R(String str) {
        switch (this.kind) {
            case 0:
                Toast.makeText(this.activity, 2132017190, Toast.LENGTH_SHORT).show();
                ((View) this.dialog.getBinding().actionButton).setEnabled(true);
                return;
            default:
                VipPopupDialog popupDialog = this.dialog;
                ((View) popupDialog.getBinding().actionButton).setEnabled(true);
                Toast.makeText(this.activity, 2132017190, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public void U(int i2, String str) {
        switch (this.kind) {
            case 0:
                VipPopupDialog popupDialog = this.dialog;
                Fragment parentFragment = popupDialog.getParentFragment();
                // The pending source is applied only when the popup has a parent fragment and the fragment holds
                // both a brief and a callback. The dialog closes either way.
                if (parentFragment != null) {
                    // The parent fragment must be a SourceBaseFragment, or this cast throws
                    // ClassCastException.
                    SourceBaseFragment sourceBaseFragment = (SourceBaseFragment) parentFragment;
                    SourceBrief sourceBrief = sourceBaseFragment.pendingBrief;
                    if (sourceBrief != null) {
                        SourceApplyCallback adSourceInfo = sourceBaseFragment.pendingCallback;
                        if (adSourceInfo != null) {
                            // Applies the source using the fragment's stored pendingPosition
                            // together with the brief and callback read just above.
                            sourceBaseFragment.applySource(sourceBrief, sourceBaseFragment.pendingPosition, adSourceInfo);
                        }
                    }
                }
                popupDialog.dismissAllowingStateLoss();
                return;
            default:
                return;
        }
    }

    @Override
    public final void Q() {
        switch (this.kind) {
            case 0:
                ((View) this.dialog.getBinding().actionButton).setEnabled(true);
                return;
            default:
                VipPopupDialog popupDialog = this.dialog;
                ((View) popupDialog.getBinding().actionButton).setEnabled(true);
                Fragment parentFragment = popupDialog.getParentFragment();
                if (parentFragment != null) {
                    // Same lookup as in U: the parent must be a SourceBaseFragment, and the source
                    // is applied only when both the pending brief and the pending callback are
                    // set.
                    SourceBaseFragment sourceBaseFragment = (SourceBaseFragment) parentFragment;
                    SourceBrief sourceBrief = sourceBaseFragment.pendingBrief;
                    if (sourceBrief != null) {
                        SourceApplyCallback adSourceInfo = sourceBaseFragment.pendingCallback;
                        if (adSourceInfo != null) {
                            sourceBaseFragment.applySource(sourceBrief, sourceBaseFragment.pendingPosition, adSourceInfo);
                        }
                    }
                }
                // Dismissal runs even when nothing was applied, including when there is no parent
                // fragment.
                popupDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
