/*
 * Click handler for SourceListFragment whose behaviour is chosen by action. Action 0 restarts
 * MainActivity with type set to wallpaper and finishes the current activity. Action 1 opens a
 * confirm dialog whose confirm listener is a new instance with action 2. Any other action starts a
 * WallpaperReloadCoroutine for the selected keys and removes them from the pending download keys.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ListUtils;

import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import download.DownloadTracker;

import java.util.ArrayList;
import java.util.Set;

public final class WallpaperTabClickListener implements View.OnClickListener {
    public final int action;

    public final SourceListFragment fragment;

    public WallpaperTabClickListener(SourceListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SourceListFragment wallpaperFragment = this.fragment;
        switch (this.action) {
            case 0:
                FragmentActivity activity = wallpaperFragment.getActivity();
                // With no activity attached, the click does nothing.
                if (activity != null) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("type", "wallpaper");
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                return;
            case 1:
                wallpaperFragment.showConfirmDialog(new WallpaperTabClickListener(wallpaperFragment, 2));
                return;
            default: {
                ArrayList keys = wallpaperFragment.getSelectedKeys();
                // The reload needs a selection and an attached activity; the removal below needs
                // only a selection.
                if (!(keys == null || wallpaperFragment.getActivity() == null)) {
                    ((ProgressBar) wallpaperFragment.getBinding().progressBar).setVisibility(View.VISIBLE);
                    ((RecyclerView) wallpaperFragment.getBinding().recyclerView).setVisibility(View.GONE);
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(wallpaperFragment);
                    // launch does not wait, so the keys leave pendingKeys before
                    // WallpaperReloadCoroutine has necessarily run.
                    BuildersKt.launch(
                            scope,
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new WallpaperReloadCoroutine(wallpaperFragment, keys, null)
                    );
                }
                // For keys [a, b], both leave DownloadTracker.pendingKeys; keys not in it are
                // ignored by removeAll.
                if (keys != null) {
                    DownloadTracker downloadTracker = DownloadTracker.INSTANCE;
                    Set set = ListUtils.toSet(keys);
                    DownloadTracker.pendingKeys.removeAll(set);
                    return;
                }
            }
        }
    }
}
