/*
 * Adapter that creates a fresh no-argument ThemeItemHolder for every page position.
 */
package app.iconpack.ui;

import app.ui.base.BaseViewHolder;

public final class SettingsPageFactory extends BaseItemAdapter {
    @Override // app.iconpack.ui.BaseItemAdapter
    public final BaseViewHolder createPage(int i) {
        return new ThemeItemHolder();
    }
}
