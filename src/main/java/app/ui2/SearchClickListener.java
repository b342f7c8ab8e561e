/*
 * Click handler for a fragment with two behaviours. Mode 0 opens settings. Any other mode opens
 * the search screen and then logs A_Main_Search_onClick.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.theme.background.launcher.free.activity.SearchActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity;

import ads.revenue.EventReporter;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment owner;
    public final FragmentActivity context;

    public SearchClickListener(Fragment baseCategoryFragment, FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.owner = baseCategoryFragment;
        this.context = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FragmentActivity fragmentActivity = context;
                Intent intent = new Intent(fragmentActivity, SettingsActivity.class);
                // Both intents carry Intent.FLAG_ACTIVITY_NEW_TASK (268435456) and are started
                // through the fragment rather than the captured activity.
                intent.addFlags(268435456);
                owner.startActivity(intent);
                return;
            default:
                FragmentActivity fragmentActivity2 = context;
                Intent intent2 = new Intent(fragmentActivity2, SearchActivity.class);
                intent2.addFlags(268435456);
                owner.startActivity(intent2);
                // The event is logged only on the search path, after startActivity returns.
                EventReporter.logEventName("A_Main_Search_onClick");
                return;
        }
    }
}
