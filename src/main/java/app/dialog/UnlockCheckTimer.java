/*
 * Polls ad readiness once a second, for up to five seconds, on behalf of one dialog; the
 * constructor used decides whether it is an AdLoadingDialog (kind 0) or a VipPopupDialog (kind 1).
 * On a tick where any ad is ready, kind 0 cancels the timer, fires the dialog's UnlockCallback and
 * dismisses, while kind 1 calls performUnlock and cancels. When time runs out, onFinish makes one
 * last check and otherwise shows a toast; for kind 1 it also restores the popup's idle views.
 * Polling begins only once start() is called.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.ads2.AdManager;
import app.ads2.AdManagerAccess;

public final class UnlockCheckTimer extends CountDownTimer {

    /**
     * Set only by the constructors: 0 for the AdLoadingDialog one and 1 for the VipPopupDialog
     * one. The switches treat 1 as the default branch.
     */
    public final int kind;
    public final FragmentActivity activity;
    /**
     * Stored as the common base type and cast back in each branch according to kind.
     */
    public final BaseDialogFragment dialog;

    public UnlockCheckTimer(FragmentActivity fragmentActivity, VipPopupDialog vipPopupDialog) {
        // 5000 ms in total with a tick every 1000 ms, so readiness is rechecked about five times
        // before onFinish.
        super(5000L, 1000L);
        this.kind = 1;
        this.activity = fragmentActivity;
        this.dialog = vipPopupDialog;
    }

    public UnlockCheckTimer(AdLoadingDialog adLoadingDialog, FragmentActivity fragmentActivity) {
        super(5000L, 1000L);
        this.kind = 0;
        this.dialog = adLoadingDialog;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                AdLoadingDialog adLoadingDialog = (AdLoadingDialog) this.dialog;
                // A dialog that is no longer added is left alone, so a timer that outlives its
                // dialog does nothing.
                if (adLoadingDialog.isAdded()) {
                    AdManagerAccess adManagerAccess = AdManager.Companion;
                    FragmentActivity fragmentActivity = this.activity;
                    adManagerAccess.getClass();
                    if (AdManagerAccess.getInstance(fragmentActivity).isAnyAdReady()) {
                        UnlockCallback unlockCallback = adLoadingDialog.unlockCallback;
                        if (unlockCallback != null) {
                            unlockCallback.onUnlock();
                        }
                    } else {
                        Toast.makeText(fragmentActivity, 2132017190, Toast.LENGTH_SHORT).show();
                    }
                    // While the loading dialog is still added, it is closed whether or not an ad
                    // was ready.
                    adLoadingDialog.dismissAllowingStateLoss();
                    return;
                }
                return;
            default:
                FragmentActivity fragmentActivity2 = this.activity;
                AdManagerAccess adManagerAccess2 = AdManager.Companion;
                adManagerAccess2.getClass();
                boolean isAnyAdReady = AdManagerAccess.getInstance(fragmentActivity2).isAnyAdReady();
                VipPopupDialog popupDialog = (VipPopupDialog) this.dialog;
                if (isAnyAdReady) {
                    popupDialog.performUnlock();
                    return;
                }
                // No ad after five seconds: show a toast and put the popup back in its idle look.
                // The title and icon become visible (0), the progress bar is hidden (8), and the
                // button is enabled for a retry.
                Toast.makeText(fragmentActivity2, 2132017190, Toast.LENGTH_SHORT).show();
                ((TextView) popupDialog.getBinding().titleView).setVisibility(0);
                ((ImageView) popupDialog.getBinding().iconView).setVisibility(0);
                ((ProgressBar) popupDialog.getBinding().progressBar).setVisibility(8);
                ((View) popupDialog.getBinding().actionButton).setEnabled(true);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                AdLoadingDialog adLoadingDialog = (AdLoadingDialog) this.dialog;
                if (adLoadingDialog.isAdded()) {
                    AdManagerAccess adManagerAccess = AdManager.Companion;
                    FragmentActivity fragmentActivity = this.activity;
                    adManagerAccess.getClass();
                    if (AdManagerAccess.getInstance(fragmentActivity).isAnyAdReady()) {
                        // Cancelling first stops further ticks and the onFinish call, so the
                        // unlock fires only once for this timer.
                        cancel();
                        UnlockCallback unlockCallback = adLoadingDialog.unlockCallback;
                        if (unlockCallback != null) {
                            unlockCallback.onUnlock();
                        }
                        adLoadingDialog.dismissAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
            default:
                FragmentActivity fragmentActivity2 = this.activity;
                AdManagerAccess adManagerAccess2 = AdManager.Companion;
                adManagerAccess2.getClass();
                if (AdManagerAccess.getInstance(fragmentActivity2).isAnyAdReady()) {
                    ((VipPopupDialog) this.dialog).performUnlock();
                    cancel();
                    return;
                }
                return;
        }
    }
}
