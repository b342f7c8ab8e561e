/*
 * Holds the home tab layout's views, each looked up once by id so fragments reach them as fields.
 * inflate builds R.layout.fragment_tab and passes it to bind, which casts the root and resolves
 * every child.
 */
package fragments

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.fragment_tab, the layout of every home tab built on BaseTabFragment. */
class TabBinding(
    val root: LinearLayout,
    val container: LinearLayout,
    val menuButton: TextView,
    val titleText: TextView,
    val coinsView: TextView,
    val vipButton: TextView,
    val searchButton: TextView,
    val cardView: CardView,
    val diy: TextView,
    val tabLayout: TabLayout,
    val pager: ViewPager2,
    val loading: ProgressBar,
    val empty: TextView,
) {
    companion object {
        /**
         * Always inflates unattached, then adds the view to parent itself when attach is true;
         * with a null parent nothing is added.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TabBinding =
            bind(inflater.inflate(R.layout.fragment_tab, parent, false).also { if (attach) parent?.addView(it) })

        fun bind(view: View): TabBinding {
            // The layout's root must be a LinearLayout, or this cast throws.
            val root = view as LinearLayout
            // Arguments follow the constructor's order, with root filling both root and container.
            // requireViewById throws when an id is missing, so a layout lacking any of these views
            // fails here rather than at first use.
            return TabBinding(
                root, root,
                ViewCompat.requireViewById(root, R.id.menu_button),
                ViewCompat.requireViewById(root, R.id.title_text),
                ViewCompat.requireViewById(root, R.id.coins_view),
                ViewCompat.requireViewById(root, R.id.vip_button),
                ViewCompat.requireViewById(root, R.id.search_button),
                ViewCompat.requireViewById(root, R.id.card_view),
                ViewCompat.requireViewById(root, R.id.diy),
                ViewCompat.requireViewById(root, R.id.tab_layout),
                ViewCompat.requireViewById(root, R.id.pager),
                ViewCompat.requireViewById(root, R.id.loading),
                ViewCompat.requireViewById(root, R.id.empty),
            )
        }
    }
}
