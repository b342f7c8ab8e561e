/*
 * Fixed ICON brief holder: the path is empty, the placeholder is the question-mark drawable and
 * the layout is the theme-info preview, whatever flags are passed.
 */
package app.iconpack.ui;

import com.live.wallpaper.theme.background.launcher.free.R;

import app.model.SourceType;

public final class IconPreviewItem extends SourceBriefViewHolder {
    public final String label;
    public final int iconRes;

    public IconPreviewItem(boolean isBow, boolean isPng) {
        // Only isBow and isPng vary; the source type, the empty string and false are the same for
        // every instance.
        super(isBow, SourceType.ICON, isPng, "", false);
        this.iconRes = R.drawable.ic_question_mark;
        this.label = "";
    }

    @Override // app.iconpack.ui.SourceBriefViewHolder
    public final String getPagPath() {
        return this.label;
    }

    @Override // app.iconpack.ui.SourceBriefViewHolder
    public final int getLayoutId() {
        return R.layout.item_preview_theme_info;
    }

    @Override // app.iconpack.ui.SourceBriefViewHolder
    public final int getPlaceholderRes() {
        return this.iconRes;
    }
}
