package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Mode 0 installs a mode-1 listener as the fragment's action listener. Mode 1 processes the
 * current selection.
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final int mode;
    public final DiyIconFragment owner;

    public RefreshClickListener(DiyIconFragment diyIconFragment, int i) {
        this.mode = i;
        this.owner = diyIconFragment;
    }

    @Override
    public final void onClick(View view) {
        DiyIconFragment diyIconFragment = owner;
        switch (mode) {
            case 0:
                diyIconFragment.setActionListener(new RefreshClickListener(diyIconFragment, 1));
                return;
            default:
                ArrayList selectedKeys = diyIconFragment.getSelectedKeys();
                // With a null selection the list stays visible and nothing starts. Otherwise the
                // progress bar replaces the list until the work ends.
                if (selectedKeys != null) {
                    ((ProgressBar) diyIconFragment.getBinding().progressBar).setVisibility(0);
                    ((RecyclerView) diyIconFragment.getBinding().recyclerView).setVisibility(8);
                    kg.f_2 scheduler = dg.O_2.a;
                    // Processes the selected items in the background while the progress bar is shown.
                    dg.E_2.D(androidx.lifecycle.i0_2.i(diyIconFragment), kg.e_2.c, null, new SelectedItemsCoroutine(diyIconFragment, selectedKeys, null), 2);
                    return;
                }
                return;
        }
    }
}
