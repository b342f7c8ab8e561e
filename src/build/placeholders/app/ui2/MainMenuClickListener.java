// Placeholder for src/main/java/app/ui2/MainMenuClickListener.java, built only while that file is
// left out (its other modes open screens through helpers not in the build yet): mode 0 opens the
// DIY control center page and mode 6 closes the screen, as that file does.
package app.ui2;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity context;

    public MainMenuClickListener(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.context = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                context.startActivity(new Intent(context, TeldeRioPageActivity.class));
                return;
            case 6:
                context.finish();
                return;
            default:
        }
    }
}
