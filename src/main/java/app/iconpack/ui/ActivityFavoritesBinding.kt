package app.iconpack.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.live.wallpaper.theme.background.launcher.free.view.RoundedCornerImageView

/** The views of R.layout.preview_items (a page of PreviewAdapter): blurred background, frame and preview. */
class ActivityFavoritesBinding(
    val root: ConstraintLayout,
    val blurBg: ImageView,
    val frameImage: ImageView,
    val previewImage: RoundedCornerImageView,
) {
    /** The preview, as SwitchClickListener kind 13 names it. */
    val imageView: RoundedCornerImageView get() = previewImage
}
