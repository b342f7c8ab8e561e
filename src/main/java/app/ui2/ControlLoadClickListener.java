/*
 * Click handler for AiPhotoManageFragment that works in two steps chosen by action. Action 0 opens
 * a confirm dialog whose confirm listener is a new instance with action 1. Any other action shows
 * the progress bar, hides the list and starts loadLocalFiles for the selected items on the IO
 * dispatcher, in a scope tied to the fragment.
 */
package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.coroutine.CoroutineLauncher;
import app.coroutine.SuspendJob;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class ControlLoadClickListener implements View.OnClickListener {
    /**
     * 0 asks for confirmation; any other value runs the load.
     */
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
                fragment.showConfirmDialog(new ControlLoadClickListener(fragment, 1));
                return;
            default: {
                java.util.List keys = fragment.selectedItems();
                // With no selection or no attached activity the click does nothing, so the
                // progress bar is shown only when a load really starts.
                if (!(keys == null || fragment.getActivity() == null)) {
                    ((ProgressBar) fragment.getBinding().progressBar).setVisibility(View.VISIBLE);
                    ((RecyclerView) fragment.getBinding().recyclerView).setVisibility(View.GONE);
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.i0_2.i(fragment);
                    // read only so that Dispatchers is loaded before launching
                    CoroutineDispatcher config = Dispatchers.getDefault();
                    // onClick returns right after this call; the job captures keys and passes them
                    // to loadLocalFiles with the job's continuation.
                    CoroutineLauncher.launch(
                            scope,
                            Dispatchers.getIO(),
                            null,
                            new SuspendJob() {
                                @Override
                                public Object execute(Continuation c) { return fragment.loadLocalFiles(keys, c); }
                            },
                            2
                    );
                }
                return;
            }
        }
    }
}
