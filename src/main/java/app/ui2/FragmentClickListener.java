/*
 * Click handler for DownloadControlFragment with three behaviours chosen by mode. Mode 0 opens
 * MainActivity with type "control" and finishes the current activity. Mode 1 shows a confirmation
 * dialog whose listener is a new instance in mode 2. Mode 2 and higher copy the selected keys,
 * switch the screen to its progress bar, hand the copy to LoadListCoroutine and then remove those
 * keys from DownloadTracker.pendingKeys.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import download.DownloadTracker;

import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class FragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final DownloadControlFragment owner;

    public FragmentClickListener(DownloadControlFragment downloadControlFragment, int i) {
        this.mode = i;
        this.owner = downloadControlFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadControlFragment downloadControlFragment = owner;
        switch (mode) {
            case 0:
                // With no activity attached, mode 0 does nothing.
                FragmentActivity activity = downloadControlFragment.getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("type", "control");
                    activity.startActivity(intent);
                    // Finishing after startActivity takes this screen off the back stack.
                    activity.finish();
                    return;
                }
                return;
            case 1:
                // The dialog's listener runs in mode 2, so confirming leads to the default branch
                // below.
                downloadControlFragment.showConfirmDialog(new FragmentClickListener(downloadControlFragment, 2));
                return;
            default:
                // A fresh ArrayList copy keeps later changes to the fragment's selection out of
                // the work handed to LoadListCoroutine.
                ArrayList selectedKeys = downloadControlFragment.getSelectedKeys() == null ? null : new ArrayList(downloadControlFragment.getSelectedKeys());
                // The progress bar is set VISIBLE and the list GONE while the selection is
                // processed; this step is skipped when the fragment has no activity.
                if (selectedKeys != null && downloadControlFragment.getActivity() != null) {
                    ((ProgressBar) downloadControlFragment.getBinding().progressBar).setVisibility(0);
                    ((RecyclerView) downloadControlFragment.getBinding().recyclerView).setVisibility(8);
                    kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
                    dg.E_2.D(androidx.lifecycle.i0_2.i(downloadControlFragment), kg.e_2.c, null, new LoadListCoroutine(downloadControlFragment, selectedKeys, null), 2);
                }
                // Pending keys are removed whenever a selection exists, even if no activity is
                // attached.
                if (selectedKeys != null) {
                    // The selected items are no longer tracked as completed.
                    Set set = kotlin.collections.CollectionsKt.toSet(selectedKeys);
                    DownloadTracker.pendingKeys.removeAll((Collection) set);
                    return;
                }
                return;
        }
    }
}
