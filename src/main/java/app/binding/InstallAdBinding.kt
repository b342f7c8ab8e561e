package app.binding

import android.view.View
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The views of R.layout.layout_item_install_ad (a wallpaper option on a theme's install page:
 * picture, ad label, title, and the watermark lock with its two buttons).
 */
class InstallAdBinding(
    val root: View,
    val image: View,
    val adLabel: View,
    val title: View,
    val lockLayout: View,
    val primaryButton: View,
    val secondaryButton: View,
) {
    companion object {
        @JvmStatic
        fun bind(root: View): InstallAdBinding = InstallAdBinding(
            root, ViewCompat.requireViewById(root, R.id.image), ViewCompat.requireViewById(root, R.id.adLabel),
            ViewCompat.requireViewById(root, R.id.title), ViewCompat.requireViewById(root, R.id.lockLayout),
            ViewCompat.requireViewById(root, R.id.primaryButton), ViewCompat.requireViewById(root, R.id.secondaryButton),
        )
    }
}
