package app.ui2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.ads3.SourceListener;
import app.weather.DetailLauncher;

import com.live.wallpaper.theme.background.launcher.free.activity.WidgetDiyActivity;
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity;

/**
 * One callback type for two screens. Mode 0 opens the widget detail; any other mode opens the DIY
 * widget editor.
 */
public final class WidgetActionCallback implements SourceListener {
    public final int mode;
    public final FragmentActivity activity;


    public WidgetActionCallback(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    private final void setBusy(boolean z) {
    }

    private final void setVisible(boolean z) {
    }

    public final void onStateChanged(boolean z) {
        switch (mode) {
            case 0:
                setBusy(z);
                return;
            default:
                setVisible(z);
                return;
        }
    }

    @Override
    public final void onWidgetAdded(MyWidgetEntity my_widget_entity) {
        switch (mode) {
            case 0:
                DetailLauncher.INSTANCE.launch(activity, my_widget_entity, true, false, false);
                return;
            default:
                Context context = activity;
                Intent intent = new Intent(context, WidgetDiyActivity.class);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK. The editor gets the clicked widget's size
                // under the size extra.
                intent.addFlags(268435456);
                intent.putExtra("com.themekit.lite.widgets.themes.widget.size", my_widget_entity.getSize());
                context.startActivity(intent);
                return;
        }
    }
}
