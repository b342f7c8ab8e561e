/*
 * Binds the icon and label of one action button that is already inflated.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** One of the DIY editor's three action buttons (R.layout.item_diy_action). */
class ItemDiyActionBinding(val container: View, val icon: ImageView, val label: TextView) {
    companion object {
        /**
         * Lookups search only this root, so three copies of the same layout on one screen each
         * bind their own icon and label.
         */
        @JvmStatic
        fun bind(root: View) = ItemDiyActionBinding(
            root, ViewCompat.requireViewById(root, R.id.diy_action_icon), ViewCompat.requireViewById(root, R.id.diy_action_label),
        )
    }
}
