/*
 * Handles the two buttons of the coins screen's retention popup. Kind 0 calls
 * CoinsActivity.showRewardAd with the source coin_back_dialog and logs the tap. Any other kind
 * closes the popup and finishes the activity. Both branches reach the activity through the popup's
 * holder and skip that step when the holder is null.
 */
package app.dialog;

import android.view.View;

import callbacks.RemainDialogCallback;
import ads.revenue.EventReporter;

import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity;

public final class CoinsBackClickListener implements View.OnClickListener {

    public final int kind;
    public final PrivacyPopupFragment dialog;

    public CoinsBackClickListener(PrivacyPopupFragment privacyPopupFragment, int i2) {
        this.kind = i2;
        this.dialog = privacyPopupFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PrivacyPopupFragment popupFragment = this.dialog;
                RemainDialogCallback listener = popupFragment.holder;
                if (listener != null) {
                    CoinsActivity.showRewardAd((CoinsActivity) listener.target, "coin_back_dialog", false, true);
                    EventReporter.logEventName("A_CoinsA_Remain_Ads_onClick");
                }
                popupFragment.dismissAllowingStateLoss();
                return;
            default:
                // Here the popup is dismissed before the activity finishes, whereas kind 0
                // dismisses only after requesting the ad.
                PrivacyPopupFragment popupFragment2 = this.dialog;
                popupFragment2.dismissAllowingStateLoss();
                RemainDialogCallback listener2 = popupFragment2.holder;
                if (listener2 != null) {
                    ((CoinsActivity) listener2.target).finish();
                    return;
                }
                return;
        }
    }
}
