package app.iconpack.ui;

import app.clicks.ItemBinder;
import app.ui.base.BaseViewHolder;

public final class IconPageFactory2 extends BaseItemAdapter {
    @Override // app.iconpack.ui.BaseItemAdapter
    public final BaseViewHolder createPage(int i) {
        return new ItemBinder(3);
    }
}
