package app.ui2;

import com.live.wallpaper.theme.background.launcher.free.model.TeldeRioMode;

import app.clicks.ItemBinder;
import app.iconpack.ui.BaseItemAdapter;
import app.ui.base.BaseViewHolder;

/**
 * Adapter for displaying multiple item types in a single RecyclerView.
 */
public final class TeldeRioAdapter extends BaseItemAdapter {
    @Override
    public int getItemViewType(int position) {
        // Every item must be a TeldeRioMode; any other type throws ClassCastException.
        TeldeRioMode item = (TeldeRioMode) getItems().get(position);
        return item.getType();
    }

    @Override
    public BaseViewHolder createDelegate(int viewType) {
        // Type 1 gets ItemBinder(10). Type 2 and any unknown type both get ItemBinder(9).
        return viewType == 1
                ? new ItemBinder(10)
                : (viewType == 2 ? new ItemBinder(9) : new ItemBinder(9));
    }
}
