/*
 * Inflates the home screen's wallpaper tab and binds twelve views. Among them are the still and
 * live tab labels, a toggle, a tab strip with its pager and navigator, and the loading and empty
 * states. All lookups happen once, inside inflate, and search only the new root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import com.live.wallpaper.theme.background.launcher.free.ui.view.NavigatePagerView

/** The views of R.layout.fragment_wallpaper (the home screen's wallpaper tab). */
class WallpaperBinding(
    val root: LinearLayout,
    val title: TextView,
    val backButton: View,
    val actionButton: View,
    val aiImg: ImageView,
    val stillTab: TextView,
    val liveTab: TextView,
    val switchView: CompoundButton,
    val tabLayout: TabLayout,
    val navigator: NavigatePagerView,
    val pager: ViewPager2,
    val loading: ProgressBar,
    val empty: ListNoDataView,
) {
    companion object {
        /**
         * Parent may be null. Attach decides whether the root is added to parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): WallpaperBinding {
            // Inflating against parent without attaching gives the root LayoutParams from its
            // layout_ attributes. The cast requires a LinearLayout root.
            val root = inflater.inflate(R.layout.fragment_wallpaper, parent, false) as LinearLayout
            // For example, attach true with a parent that already holds two children leaves the
            // root at index 2.
            if (attach) parent?.addView(root)
            // switchView is typed CompoundButton, so a Switch, CheckBox or ToggleButton in the
            // layout will bind.
            return WallpaperBinding(
                root,
                ViewCompat.requireViewById(root, R.id.title),
                ViewCompat.requireViewById(root, R.id.back_button),
                ViewCompat.requireViewById(root, R.id.action_button),
                ViewCompat.requireViewById(root, R.id.ai_img),
                ViewCompat.requireViewById(root, R.id.still_tab),
                ViewCompat.requireViewById(root, R.id.live_tab),
                ViewCompat.requireViewById(root, R.id.switch_view),
                ViewCompat.requireViewById(root, R.id.tab_layout),
                ViewCompat.requireViewById(root, R.id.navigator),
                ViewCompat.requireViewById(root, R.id.pager),
                ViewCompat.requireViewById(root, R.id.loading),
                ViewCompat.requireViewById(root, R.id.empty),
            )
        }
    }
}
