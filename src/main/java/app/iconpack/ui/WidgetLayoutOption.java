/*
 * ThemeViewHolder built with 0 for its base; variant 0 selects the grid widget preview layout and
 * any other value selects the list widget layout.
 */
package app.iconpack.ui;

import com.live.wallpaper.theme.background.launcher.free.R;

import app.model.SourceType;

public final class WidgetLayoutOption extends ThemeViewHolder {
    public final int variant;

    public WidgetLayoutOption(SourceType sourceType, int i) {
        super(sourceType, 0);
        this.variant = i;
    }

    @Override // app.iconpack.ui.ThemeViewHolder
    public final int getLayoutId() {
        switch (this.variant) {
            case 0:
                return R.layout.item_preview_grid_widget;
            default:
                return R.layout.item_preview_list_widget;
        }
    }
}
