/*
 * Click handler for the entries of the help screen; the type fixed at construction picks the
 * action. Type 0 closes HelpActivity; types 1 to 4 open, in order, the theme, widget guide,
 * control guide and control permissions screens; any other value opens the FAQ screen. Every
 * opening branch adds the same launch flag to its intent, starts the activity and then logs
 * "A_HowtoUsePage_onClick" with an "open" parameter naming the page.
 */
package app.clicks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.live.wallpaper.theme.background.launcher.free.activity.ControlGuideActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.HelpActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.HelpFAQActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.HelpThemeActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity;
import ads.revenue.EventReporter;

public final class HelpMenuClickListener implements View.OnClickListener {

    /**
     * Chooses the branch taken in onClick and cannot change after construction.
     */
    public final int type;

    public final HelpActivity activity;

    public HelpMenuClickListener(HelpActivity helpActivity, int i) {
        this.type = i;
        this.activity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HelpActivity helpActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = HelpActivity.launchCount;
                // Type 0 only finishes the help screen and logs no event.
                helpActivity.finish();
                return;
            case 1:
                int i2 = HelpActivity.launchCount;
                Intent intent = new Intent(helpActivity, (Class<?>) HelpThemeActivity.class);
                intent.addFlags(268435456);
                helpActivity.startActivity(intent);
                // The event is logged after startActivity returns, so if starting the activity
                // throws, no event is sent.
                Bundle bundle = new Bundle();
                // The "open" value differs per branch ("icon", "widget", "control", "open_control"
                // or "FAQ"), so one event name covers all five pages.
                bundle.putString("open", "icon");
                EventReporter.logEvent(bundle, "A_HowtoUsePage_onClick");
                return;
            case 2:
                int i3 = HelpActivity.launchCount;
                Intent intent2 = new Intent(helpActivity, (Class<?>) WidgetGuideActivity.class);
                intent2.addFlags(268435456);
                helpActivity.startActivity(intent2);
                Bundle bundle2 = new Bundle();
                bundle2.putString("open", "widget");
                EventReporter.logEvent(bundle2, "A_HowtoUsePage_onClick");
                return;
            case 3:
                int i4 = HelpActivity.launchCount;
                Intent intent3 = new Intent(helpActivity, (Class<?>) ControlGuideActivity.class);
                intent3.addFlags(268435456);
                helpActivity.startActivity(intent3);
                Bundle bundle3 = new Bundle();
                bundle3.putString("open", "control");
                EventReporter.logEvent(bundle3, "A_HowtoUsePage_onClick");
                return;
            case 4:
                int i5 = HelpActivity.launchCount;
                Intent intent4 = new Intent(helpActivity, (Class<?>) ControlPermissionsActivity.class);
                intent4.addFlags(268435456);
                helpActivity.startActivity(intent4);
                Bundle bundle4 = new Bundle();
                bundle4.putString("open", "open_control");
                EventReporter.logEvent(bundle4, "A_HowtoUsePage_onClick");
                return;
            // The default also catches negative values and values above 4, so an unexpected type
            // still lands on the FAQ page rather than doing nothing.
            default:
                int i6 = HelpActivity.launchCount;
                Intent intent5 = new Intent(helpActivity, (Class<?>) HelpFAQActivity.class);
                intent5.addFlags(268435456);
                helpActivity.startActivity(intent5);
                Bundle bundle5 = new Bundle();
                bundle5.putString("open", "FAQ");
                EventReporter.logEvent(bundle5, "A_HowtoUsePage_onClick");
                return;
        }
    }
}
