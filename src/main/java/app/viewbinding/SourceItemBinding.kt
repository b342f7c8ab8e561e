package app.viewbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.live.wallpaper.theme.background.launcher.free.R
import com.monti.lib.pag.PagAnimationImageView

/** The views of R.layout.button_paged_list_item: a resource's card in the user's download lists. */
class SourceItemBinding(
    val cardView: MaterialCardView,
    val thumbView: ShapeableImageView,
    val loadingView: PagAnimationImageView,
    val newTagView: PagAnimationImageView,
    val freeBadge: View,
    val liveBadge: View,
    val bigThemeBadge: View,
    val selectIcon: ImageView,
    val debugText: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): SourceItemBinding = SourceItemBinding(
            view as MaterialCardView,
            ViewCompat.requireViewById(view, R.id.thumb_view),
            ViewCompat.requireViewById(view, R.id.loading_view),
            ViewCompat.requireViewById(view, R.id.new_tag_view),
            ViewCompat.requireViewById(view, R.id.free_badge),
            ViewCompat.requireViewById(view, R.id.live_badge),
            ViewCompat.requireViewById(view, R.id.big_theme_badge),
            ViewCompat.requireViewById(view, R.id.select_icon),
            ViewCompat.requireViewById(view, R.id.debug_text),
        )
    }
}
