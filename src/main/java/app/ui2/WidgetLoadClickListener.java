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
 * Action 0 asks for confirmation. Any other value loads the fragment with the selected keys.
 */
public final class WidgetLoadClickListener implements View.OnClickListener {
    public final int action;

    public final WidgetListFragment fragment;

    public WidgetLoadClickListener(WidgetListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WidgetListFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // The dialog gets a new listener with action 1, so loading runs only after the
                // user confirms.
                fragment.showConfirmDialog(new WidgetLoadClickListener(fragment, 1));
                return;
            default: {
                ArrayList keys = fragment.getSelectedKeys();
                // Only null keys are checked. Unlike the other listeners, an attached activity is
                // not required.
                if (keys != null) {
                    ((ProgressBar) fragment.getBinding().progressBar).setVisibility(View.VISIBLE);
                    ((RecyclerView) fragment.getBinding().recyclerView).setVisibility(View.GONE);
                    androidx.lifecycle.y_2 scope = androidx.lifecycle.i0_2.i(fragment);
                    // read only so that Dispatchers is loaded before launching
                    CoroutineConfig config = Dispatchers.config;
                    // Runs WidgetLoadCoroutine on IoDispatcher in the fragment's scope; onClick
                    // does not wait.
                    CoroutineLauncher.launch(
                            scope,
                            IoDispatcher.instance,
                            null,
                            new WidgetLoadCoroutine(fragment, keys, null),
                            2
                    );
                    return;
                }
                return;
            }
        }
    }
}
