/*
 * Handles the two buttons of the reward-limit dialog on the coins screen, using the GiftCoinState
 * stored on the dialog. Kind 0 makes a helper call tagged gift_coin_get, but only when the state
 * is enabled. Any other kind launches a GiftCoinRewardTask with the state's flag and enabled
 * values. Every path then falls through to a single dismiss.
 */
package app.dialog;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.clicks.GiftCoinRewardTask;
import app.clicks.GiftCoinState;
import app.coroutine.CoroutineLauncher;

import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity;

public final class GiftCoinClickListener implements View.OnClickListener {

    public final int kind;
    public final RewardLimitDialog dialog;

    public GiftCoinClickListener(RewardLimitDialog rewardLimitDialog, int i2) {
        this.kind = i2;
        this.dialog = rewardLimitDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GiftCoinState giftCoinState = this.dialog.callback;
                if (giftCoinState != null) {
                    if (giftCoinState.enabled) {
                        com.bumptech.glide.c_2.h0("gift_coin_get", (CoinsActivity) giftCoinState.coinsActivity, null);
                    }
                    break;
                }
                break;
            default:
                GiftCoinState giftCoinState2 = this.dialog.callback;
                if (giftCoinState2 != null) {
                    CoinsActivity coinsActivity = (CoinsActivity) giftCoinState2.coinsActivity;
                    // The task runs in the activity's lifecycle scope, not the dialog's, so it
                    // keeps running after the dialog closes and is cancelled only when the
                    // activity is destroyed.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(coinsActivity), null, null, new GiftCoinRewardTask(giftCoinState2.flag, coinsActivity, giftCoinState2.enabled, null), 3);
                    break;
                }
                break;
        }
        this.dialog.dismissAllowingStateLoss();
    }
}
