/*
 * ItemBinder that passes its value to the base class and always inflates the theme card preview
 * layout.
 */
package app.iconpack.ui;

import com.live.wallpaper.theme.background.launcher.free.R;

import app.clicks.ItemBinder;

public final class ThemeLayoutOption extends ItemBinder {
    public ThemeLayoutOption(int i) {
        super(i);
    }

    @Override // app.clicks.ItemBinder
    public final int getLayoutId() {
        return R.layout.item_preview_theme_card;
    }
}
