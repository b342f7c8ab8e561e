/*
 * Finds the parts of a theme wallpaper view under an already inflated root and holds them. bind is
 * the only way to build one, and it inflates nothing itself.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.view_theme_wallpaper: a theme's single wallpaper with its lock and button. */
class ViewLoadingBinding(
    val root: View,
    val wallpaperLayout: View,
    val card: View,
    val preview: ImageView,
    val badge: View,
    val lockLabel: TextView,
    val lockLayout: View,
    val closeButton: View,
    val actionButton: View,
) {
    companion object {
        fun bind(root: View): ViewLoadingBinding {
            // This generic finder infers each argument's view type from the constructor parameter
            // it fills, so no casts are written.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            // The arguments must follow the constructor's order. Any id missing under root throws
            // here, at bind time, rather than on first use.
            return ViewLoadingBinding(
                root, find(R.id.wallpaperLayout), find(R.id.card), find(R.id.preview), find(R.id.badge),
                find(R.id.lockLabel), find(R.id.lockLayout), find(R.id.closeButton), find(R.id.actionButton),
            )
        }
    }
}
