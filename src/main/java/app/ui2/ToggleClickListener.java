/*
 * Install button handler for LiveInstallFragment whose action is chosen by kind. Kind 0 installs
 * directly if the holder is unlocked, purchased or locked; otherwise it shows a reward ad and logs
 * a click event. Any other kind installs without these checks.
 */
package app.ui2;

import android.view.View;

import ads.revenue.EventReporter;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final LiveInstallFragment holder;

    public ToggleClickListener(LiveInstallFragment holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (holder.getUnlocked() || holder.getPurchased() || holder.getLocked()) {
                    holder.onInstallClick();
                    return;
                } else {
                    holder.showRewardAd(true);
                    EventReporter.logEventName("A_T_Install_Li_Item_onClick");
                    return;
                }
            default:
                holder.onInstallClick();
        }
    }
}
