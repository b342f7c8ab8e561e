package fragments

import android.view.LayoutInflater
import android.view.View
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TabBinding =
            bind(inflater.inflate(R.layout.fragment_tab, parent, attach))

        fun bind(view: View): TabBinding {
            val root = view as LinearLayout
            return TabBinding(
                root, root,
                root.findViewById(R.id.menu_button),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.coins_view),
                root.findViewById(R.id.vip_button),
                root.findViewById(R.id.search_button),
                root.findViewById(R.id.card_view),
                root.findViewById(R.id.diy),
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.pager),
                root.findViewById(R.id.loading),
                root.findViewById(R.id.empty),
            )
        }
    }
}
