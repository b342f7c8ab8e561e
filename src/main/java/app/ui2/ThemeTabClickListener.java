/*
 * Click handler for ThemeFragment whose behaviour is chosen by action. Action 0 restarts
 * MainActivity with type set to theme and finishes the current activity. Action 1 opens a confirm
 * dialog whose confirm listener is a new instance with action 2. Any other action starts a
 * ThemeReloadCoroutine for the selected keys and drops those keys from the downloaded and pending
 * key sets.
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
import download.DownloadedStore;

import java.util.ArrayList;
import java.util.Set;

public final class ThemeTabClickListener implements View.OnClickListener {
    public final int action;

    public final ThemeFragment fragment;

    public ThemeTabClickListener(ThemeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ThemeFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                FragmentActivity activity = fragment.getActivity();
                // With no activity attached, the click does nothing.
                if (activity != null) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("type", "theme");
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                return;
            case 1:
                fragment.showConfirmDialog(new ThemeTabClickListener(fragment, 2));
                return;
            default: {
                ArrayList keys = fragment.getSelectedKeys();
                // The reload needs both a selection and an attached activity; the key removal
                // below needs only a selection.
                if (!(keys == null || fragment.getActivity() == null)) {
                    ((ProgressBar) fragment.getBinding().progressBar).setVisibility(View.VISIBLE);
                    ((RecyclerView) fragment.getBinding().recyclerView).setVisibility(View.GONE);
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment);
                    // launch returns at once, so the key removal below runs without waiting for
                    // ThemeReloadCoroutine.
                    BuildersKt.launch(
                            scope,
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new ThemeReloadCoroutine(fragment, keys, null)
                    );
                }
                // For keys [a, b], both are removed from the downloaded keys and from
                // DownloadTracker.pendingKeys; removeAll ignores keys that are not in a set.
                if (keys != null) {
                    final DownloadedStore downloadedStore = DownloadedStore.INSTANCE;
                    final Set set = ListUtils.toSet(keys);
                    DownloadedStore.getDownloadedKeys().removeAll(ListUtils.toSet((Iterable) set));
                    DownloadTracker downloadTracker = DownloadTracker.INSTANCE;
                    Set trackedSet = ListUtils.toSet(keys);
                    DownloadTracker.pendingKeys.removeAll(trackedSet);
                    return;
                }
            }
        }
    }
}
