package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import com.live.wallpaper.theme.background.launcher.free.ui.view.NavigatePagerView

/**
 * The views of R.layout.coin (a category tab of app.ui2.BaseCategoryFragment), in the order that
 * the fragment's own lookup passes them; the menu and home buttons are found here.
 */
class CoinBinding(
    val root: CoordinatorLayout,
    val navigatePager: NavigatePagerView,
    val coinsView: TextView,
    val coinsIcon: ImageView,
    val noDataView: ListNoDataView,
    val progressBar: ProgressBar,
    val pager: ViewPager2,
    val searchButton: ImageView,
    val selectedClassify: TextView,
    val tabLayout: TabLayout,
    val titleText: TextView,
) {
    val menuButton: View = ViewCompat.requireViewById(root, R.id.menu_button)
    val backButton: View = ViewCompat.requireViewById(root, R.id.back_button)
}
