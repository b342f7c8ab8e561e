/*
 * Click handler for the main menu, with the action chosen by mode. Mode 0 opens
 * TeldeRioPageActivity. Mode 1, and any mode above 6, reports a coin entry from "main" and logs a
 * click event. Modes 2 to 5 set ActivityUtil.skipAd and open a screen through AdConfig2: main,
 * coins, about and widget guide in that order. Mode 6 finishes the activity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity;

import app.ads.core.WidgetManager;
import app.ads4.ActivityUtil;
import app.config.AdConfig2;
import coins.CoinsTracker;
import ads.revenue.EventReporter;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity context;

    public MainMenuClickListener(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.context = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        WidgetManager widgetManager = WidgetManager.instance;
        FragmentActivity context = this.context;
        switch (mode) {
            case 0:
                int defaultFlag = TeldeRioPageActivity.DEFAULT_FLAG;
                context.startActivity(new Intent(context, TeldeRioPageActivity.class));
                return;
            case 1:
                boolean coinsEnabled = CoinsActivity.Companion != null;
                // Mode 1 only reports and logs; it starts no activity in this handler.
                CoinsTracker.reportEntry(context, "main");
                EventReporter.logEventName("A_Main_Coins_onClick");
                return;
            case 2:
                // In each of modes 2 to 5, skipAd is set before the AdConfig2 call opens the
                // screen.
                ActivityUtil.skipAd = true;
                widgetManager.getController();
                AdConfig2.openMain(context);
                return;
            case 3:
                ActivityUtil.skipAd = true;
                widgetManager.getController();
                AdConfig2.openCoins(context);
                return;
            case 4:
                ActivityUtil.skipAd = true;
                widgetManager.getController();
                AdConfig2.openAbout(context);
                return;
            case 5:
                ActivityUtil.skipAd = true;
                widgetManager.getController();
                AdConfig2.openWidgetGuide(context);
                return;
            case 6:
                // Only the current activity is closed; no other screen is started.
                context.finish();
                return;
            // Any unlisted mode, for example 7, behaves exactly like mode 1.
            default:
                boolean coinsEnabledDefault = CoinsActivity.Companion != null;
                CoinsTracker.reportEntry(context, "main");
                EventReporter.logEventName("A_Main_Coins_onClick");
                return;
        }
    }
}
