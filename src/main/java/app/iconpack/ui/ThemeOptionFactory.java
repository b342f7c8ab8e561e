/*
 * Adapter that builds a ThemeItemHolder from itself and 6 for every position; data and listener
 * are open fields for callers to set.
 */
package app.iconpack.ui;

import app.ui.base.BaseViewHolder;
import app.util2.ListenerAdapter;

public final class ThemeOptionFactory extends BaseItemAdapter {
    public Object data;
    public ListenerAdapter listener;

    @Override // app.iconpack.ui.BaseItemAdapter
    public final BaseViewHolder createPage(int i) {
        return new ThemeItemHolder(this, 6);
    }
}
