/*
 * Adapter that returns a new ItemBinder built with 3 for every page and re-exposes the base
 * item-click listener under click-listener names.
 */
package app.iconpack.ui;

import app.clicks.ItemBinder;
import app.ui.base.BaseViewHolder;

public final class IconPageFactory2 extends BaseItemAdapter {
    @Override // app.iconpack.ui.BaseItemAdapter
    public final BaseViewHolder createPage(int i) {
        return new ItemBinder(3);
    }

    /** The row-tap listener, as the image-grid dialog (AdDialogView) names it. */
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> getClickListener() {
        return getItemClickListener();
    }

    /**
     * Hands the listener to setItemClickListener; the listener receives the tapped Integer.
     */
    public final void setClickListener(kotlin.jvm.functions.Function1<Integer, kotlin.Unit> listener) {
        setItemClickListener(listener);
    }
}
