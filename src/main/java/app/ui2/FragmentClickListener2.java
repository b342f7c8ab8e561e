/*
 * Click handler for IconFragment whose action is chosen by kind. Kind 0 opens MainActivity with
 * type icon and finishes the current activity. Kind 1 shows a confirm dialog and passes it a new
 * listener of kind 2. Kind 2, and any other value, takes the selected items, shows the progress
 * bar, hides the list and launches ApplySelectionCoroutine on the IO dispatcher in the fragment's
 * lifecycle scope. It then removes those items from the download tracker's pending keys.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import download.DownloadTracker;

import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int kind;
    public final IconFragment fragment;

    public FragmentClickListener2(IconFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        IconFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    final Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("type", "icon");
                    activity.startActivity(intent);
                    // Finishing right after the start removes this activity, so pressing back does
                    // not return to it.
                    activity.finish();
                }
                return;
            }
            case 1:
                fragment.showConfirmDialog(new FragmentClickListener2(fragment, 2));
                return;
            default:
                final ArrayList list = fragment.getSelectedItems();
                if (list != null && fragment.getActivity() != null) {
                    ((ProgressBar) fragment.getBinding().progressBar).setVisibility(0);
                    ((RecyclerView) fragment.getBinding().recyclerView).setVisibility(8);
                    // The lifecycle scope cancels the launched work when the fragment is
                    // destroyed.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ApplySelectionCoroutine(fragment, list, null));
                }
                // Pending keys are removed even when the activity is gone and nothing was
                // launched; for example, a selection of a and b removes both a and b from the set.
                if (list != null) {
                    DownloadTracker tracker = DownloadTracker.INSTANCE;
                    Set set = app.dispatch.ListUtils.toSet(list);
                    DownloadTracker.pendingKeys.removeAll((Collection) set);
                }
        }
    }
}
