package app.binding

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R
import com.monti.lib.pag.PagAnimationImageView

/**
 * A small view binding that several layouts share: [root] and two of its views, [kind] telling
 * which layout. A thumb card (R.layout.thumb_list_item, R.layout.badge_option_item) is bound
 * with [bind], and its views are read by name.
 */
class ButtonDialogBinding(val root: View, val first: View?, val second: View?, val kind: Int) {
    /** The dialogs' names for [first] and [second]. */
    val primaryView: View? get() = first
    val secondaryView: View? get() = second
    val thumbView: ImageView get() = ViewCompat.requireViewById(root, R.id.thumb_view)
    val loadingView: PagAnimationImageView get() = ViewCompat.requireViewById(root, R.id.loading_view)
    val freeBadge: View get() = ViewCompat.requireViewById(root, R.id.free_badge)

    companion object {
        const val THUMB = 0

        @JvmStatic
        fun bind(view: View): ButtonDialogBinding = ButtonDialogBinding(view, null, null, THUMB)
    }
}
