/*
 * ThemeViewHolder for a source type, built with 1 for its base. The variant picks the preview
 * layout: 0 uses the grid layout, 1 the list layout, and any other value the default theme layout.
 */
package app.iconpack.ui;

import com.live.wallpaper.theme.background.launcher.free.R;

import app.model.SourceType;

public final class IconLayoutOption extends ThemeViewHolder {
    public final int variant;

    public IconLayoutOption(SourceType sourceType, int i) {
        super(sourceType, 1);
        this.variant = i;
    }

    @Override // app.iconpack.ui.ThemeViewHolder
    public final int getLayoutId() {
        switch (this.variant) {
            case 0:
                return R.layout.item_preview_grid_theme;
            case 1:
                return R.layout.item_preview_list_theme;
            default:
                return R.layout.item_preview_default_theme;
        }
    }
}
