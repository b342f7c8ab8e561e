// Placeholder for src/main/java/app/ui2/NavigateClickListener.java, built only while that file is
// left out (its mode 0 opens SettingsActivity, which is not in the build yet): the DIY page's
// "my designs" (mode 1) and permissions (mode 2) buttons, as that file opens them.
package app.ui2;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.model.SourceType;
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.MyThemeActivity;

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
            case 1: {
                Intent intent = new Intent(context, MyThemeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_initial_source_type", SourceType.DIY_CONTROL.getValue());
                owner.startActivity(intent);
                return;
            }
            case 2: {
                Intent intent = new Intent(context, ControlPermissionsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.startActivity(intent);
                return;
            }
            default:
        }
    }
}
