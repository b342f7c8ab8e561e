/*
 * Click handler for DiyFragment that starts one of three activities, chosen by mode. Mode 0 opens
 * settings, mode 1 opens my themes on the DIY control source type, and any other mode opens
 * control permissions. Each intent is built from the captured activity but started through the
 * fragment.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.MyThemeActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity;

import app.model.SourceType;

public final class NavigateClickListener implements View.OnClickListener {
    public final int mode;
    public final DiyFragment owner;
    public final FragmentActivity context;

    public NavigateClickListener(DiyFragment diyFragment, FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.owner = diyFragment;
        this.context = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FragmentActivity fragmentActivity = context;
                Intent intent = new Intent(fragmentActivity, SettingsActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, and all three intents set it.
                intent.addFlags(268435456);
                owner.startActivity(intent);
                return;
            case 1:
                FragmentActivity fragmentActivity2 = context;
                Intent intent2 = new Intent(fragmentActivity2, MyThemeActivity.class);
                intent2.addFlags(268435456);
                // The extra carries SourceType.DIY_CONTROL.getValue() under
                // extra_initial_source_type, so the theme screen opens on that source type.
                intent2.putExtra("extra_initial_source_type", SourceType.DIY_CONTROL.getValue());
                owner.startActivity(intent2);
                return;
            default:
                FragmentActivity fragmentActivity3 = context;
                Intent intent3 = new Intent(fragmentActivity3, ControlPermissionsActivity.class);
                intent3.addFlags(268435456);
                owner.startActivity(intent3);
                return;
        }
    }
}
