/*
 * Handles the two buttons of the resource install dialog hosted by a BaseResInstallActivity. Kind
 * 0 opens the apply-success screen with the activity's extra name and id, then runs the dialog's
 * callback. Any other kind tries to unlock through an ad: a ready rewarded ad comes first, then a
 * ready interstitial, and a toast is shown if neither is ready. Both branches end by dismissing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import navigation.ApplySuccessNavigator;
import ads.revenue.EventReporter;
import app.ads2.AdManager;
import app.ads2.AdManagerAccess;
import app.ads4.AdHelper;
import app.clicks.ActionCallback;
import app.clicks.ResultCallback;
import app.multi.handlers.MultiCallbackHandler;

import com.live.wallpaper.theme.background.launcher.free.activity.BaseResInstallActivity;

public final class ResInstallClickListener implements View.OnClickListener {

    public final int kind;
    public final ResInstallDialog dialog;

    public ResInstallClickListener(ResInstallDialog resInstallDialog, int i2) {
        this.kind = i2;
        this.dialog = resInstallDialog;
    }

    @Override
    public final void onClick(View view) {
        ResInstallDialog resInstallDialog;

        switch (this.kind) {
            case 0:
                resInstallDialog = this.dialog;
                // The dialog's host must be a BaseResInstallActivity.
                BaseResInstallActivity activity = (BaseResInstallActivity) resInstallDialog.getActivity();
                if (activity != null) {
                    ApplySuccessNavigator.open(activity, activity.getIntentExtraName(), activity.getIntentExtraId());
                }
                // The callback runs after navigation to the success screen has been requested, and
                // is skipped when it is null.
                if (resInstallDialog.getCallback() != null) resInstallDialog.getCallback().invoke();
                resInstallDialog.dismissAllowingStateLoss();
                return;
            default:
                resInstallDialog = this.dialog;
                BaseResInstallActivity activity2 = (BaseResInstallActivity) resInstallDialog.getActivity();
                if (activity2 != null) {
                    // Clears the activity's unlock-requested flag before any ad is chosen,
                    // whatever the outcome.
                    activity2.unlockRequested = false;
                    AdManager.Companion.getClass();
                    // Readiness is checked at click time, so the rewarded path wins whenever both
                    // ad types are ready.
                    if (AdManagerAccess.getInstance(activity2).rewardedController.isReady()) {
                        ResultCallback resultCallback = new ResultCallback(activity2, 1);
                        Bundle params = new Bundle();
                        params.putString("from", "ad_unlock_res");
                        EventReporter.logEvent(params, "A_AdReward_ShouldShow");
                        AdManager adManager = AdManagerAccess.getInstance(activity2);
                        // The ActionCallback carries the same ad_unlock_res source as the logged
                        // event and wraps a ResultCallback bound to the activity.
                        ActionCallback actionCallback = new ActionCallback(17, resultCallback, "ad_unlock_res");
                        adManager.rewardedController.show(activity2, actionCallback);
                    } else if (AdManagerAccess.getInstance(activity2).interstitialController.isReady()) {
                        AdHelper.showInterstitialAdDefault(activity2, null, "ad_unlock_res", new MultiCallbackHandler(activity2, 23), 10);
                    } else {
                        Toast.makeText(activity2, 2132018173, Toast.LENGTH_SHORT).show();
                    }
                }
                resInstallDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
