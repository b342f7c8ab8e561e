/*
 * Click handler for BaseFragment that asks for confirmation first and then reloads. Action 0 opens
 * a confirm dialog whose listener is a new instance with action 1. Any other action shows the
 * progress bar, hides the list and starts ReloadSourcesCoroutine for the selected keys.
 */
package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class WidgetLoadClickListener implements View.OnClickListener {
    /**
     * 0 opens the confirm dialog; any other value reloads.
     */
    public final int action;

    public final BaseFragment fragment;

    public WidgetLoadClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                fragment.showConfirmDialog(new WidgetLoadClickListener(fragment, 1));
                return;
            default: {
                ArrayList keys = fragment.getSelectedKeys();
                // Only a null selection is checked here, not an attached activity; with no
                // selection the click does nothing and the list stays visible.
                if (keys != null) {
                    ((ProgressBar) fragment.getBinding().progressBar).setVisibility(View.VISIBLE);
                    ((RecyclerView) fragment.getBinding().recyclerView).setVisibility(View.GONE);
                    androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment);
                    // Runs ReloadSourcesCoroutine on the IO dispatcher in the fragment's scope;
                    // onClick does not wait.
                    BuildersKt.launch(
                            scope,
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new ReloadSourcesCoroutine(fragment, keys, null)
                    );
                    return;
                }
                return;
            }
        }
    }
}
