/*
 * Click handler for BaseFragment whose behaviour is chosen by action. Action 0 restarts
 * MainActivity with type set to widget and finishes the current activity. Action 1 opens a confirm
 * dialog whose confirm listener is a new instance with action 2. Any other action starts a
 * ReloadSourcesCoroutine for the selected keys and removes them from the pending download keys.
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

public final class WidgetTabClickListener implements View.OnClickListener {
    public final int action;

    public final BaseFragment fragment;

    public WidgetTabClickListener(BaseFragment widgetFragment, int action) {
        this.action = action;
        this.fragment = widgetFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment widgetFragment = this.fragment;
        switch (this.action) {
            case 0:
                FragmentActivity activity = widgetFragment.getActivity();
                // With no activity attached, the click does nothing.
                if (activity != null) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("type", "widget");
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                return;
            case 1:
                widgetFragment.showConfirmDialog(new WidgetTabClickListener(widgetFragment, 2));
                return;
            default: {
                ArrayList keys = widgetFragment.getSelectedKeys();
                // The reload needs a selection and an attached activity; the removal below runs
                // whenever there is a selection.
                if (!(keys == null || widgetFragment.getActivity() == null)) {
                    ((ProgressBar) widgetFragment.getBinding().progressBar).setVisibility(View.VISIBLE);
                    ((RecyclerView) widgetFragment.getBinding().recyclerView).setVisibility(View.GONE);
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(widgetFragment);
                    // launch returns at once, so the key removal below does not wait for
                    // ReloadSourcesCoroutine.
                    BuildersKt.launch(
                            scope,
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new ReloadSourcesCoroutine(widgetFragment, keys, null)
                    );
                }
                // For keys [a, b], both are removed from DownloadTracker.pendingKeys; removeAll
                // ignores keys that are not present.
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
