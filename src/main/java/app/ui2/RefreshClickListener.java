package app.ui2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Mode 0 asks to confirm, with a mode-1 listener on the confirm button. Mode 1 deletes the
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
                diyIconFragment.showConfirmDialog(new RefreshClickListener(diyIconFragment, 1));
                return;
            default:
                java.util.List selectedKeys = diyIconFragment.selectedItems();
                // With a null selection the list stays visible and nothing starts. Otherwise the
                // progress bar replaces the list until the work ends.
                if (selectedKeys != null) {
                    ((ProgressBar) diyIconFragment.getBinding().progressBar).setVisibility(0);
                    ((RecyclerView) diyIconFragment.getBinding().recyclerView).setVisibility(8);
                    kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
                    // Processes the selected items in the background while the progress bar is shown.
                    dg.E_2.D(androidx.lifecycle.i0_2.i(diyIconFragment), kg.e_2.c, null, new SelectedItemsCoroutine(diyIconFragment, selectedKeys, null), 2);
                    return;
                }
                return;
        }
    }
}
