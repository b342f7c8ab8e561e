// Placeholder for src/main/java/app/dialog/UnlockCheckTimer.java, built only while that file is
// left out: that file less its kind 1, which drives VipPopupDialog (not written yet). Kind 0 drives
// AdLoadingDialog, which AdHelper's rewarded unlock opens.
package app.dialog;

import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.ads2.AdManager;
import app.ads2.AdManagerAccess;

/**
 * Polls ad readiness every 1000 ms for up to 5000 ms. kind 0 drives AdLoadingDialog.
 */
public final class UnlockCheckTimer extends CountDownTimer {

    public final int kind;
    public final FragmentActivity activity;
    public final BaseDialogFragment dialog;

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
                // If the dialog is no longer attached, the timer does nothing, so a timer that
                // outlives its dialog neither unlocks nor toasts.
                if (adLoadingDialog.isAdded()) {
                    AdManagerAccess adManagerAccess = AdManager.Companion;
                    FragmentActivity fragmentActivity = this.activity;
                    adManagerAccess.getClass();
                    // Final check at timeout. Unlock if an ad became ready, otherwise show the
                    // failure toast; the dialog closes in both cases.
                    if (AdManagerAccess.getInstance(fragmentActivity).isAnyAdReady()) {
                        UnlockCallback unlockCallback = adLoadingDialog.unlockCallback;
                        if (unlockCallback != null) {
                            unlockCallback.onUnlock();
                        }
                    } else {
                        Toast.makeText(fragmentActivity, 2132017190, Toast.LENGTH_SHORT).show();
                    }
                    adLoadingDialog.dismissAllowingStateLoss();
                    return;
                }
                return;
            default:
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
                        // Cancel first so that onFinish cannot unlock a second time.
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
                return;
        }
    }
}
