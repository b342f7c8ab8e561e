package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import concurrent.CoroutineLauncher;
import concurrent.Dispatchers;

import scheduler.CoroutineConfig;
import scheduler.IoDispatcher;

import java.util.ArrayList;

/**
 * Action 0 asks for confirmation. Any other value reloads the fragment with the selected keys.
 */
public final class ControlLoadClickListener implements View.OnClickListener {
    public final int action;

    public final AiPhotoManageFragment fragment;

    public ControlLoadClickListener(AiPhotoManageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AiPhotoManageFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // The dialog gets a new listener with action 1, so loading runs only after the
                // user confirms.
                fragment.showConfirmDialog(new ControlLoadClickListener(fragment, 1));
                return;
            default: {
                ArrayList keys = fragment.getSelectedKeys();
                // Skipped when nothing is selected or the fragment has no activity. Unlike the tab
                // listeners, no download bookkeeping is touched.
                if (!(keys == null || fragment.getActivity() == null)) {
                    ((ProgressBar) fragment.getBinding().progressBar).setVisibility(View.VISIBLE);
                    ((RecyclerView) fragment.getBinding().recyclerView).setVisibility(View.GONE);
                    androidx.lifecycle.y_2 scope = androidx.lifecycle.i0_2.i(fragment);
                    // read only so that Dispatchers is loaded before launching
                    CoroutineConfig config = Dispatchers.config;
                    // Runs ControlLoadCoroutine on IoDispatcher in the fragment's scope; onClick
                    // does not wait for it.
                    CoroutineLauncher.launch(
                            scope,
                            IoDispatcher.instance,
                            null,
                            new ControlLoadCoroutine(fragment, keys, null),
                            2
                    );
                }
                return;
            }
        }
    }
}
