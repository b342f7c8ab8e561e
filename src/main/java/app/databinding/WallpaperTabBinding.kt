package app.databinding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import com.live.wallpaper.theme.background.launcher.free.ui.view.NavigatePagerView

/**
 * The views of R.layout.fragment_wallpaper_tab (app.ui2.WallpaperTabFragment, another version's
 * home wallpaper tab), in the order that the fragment's own lookup passes them, under the names
 * that it and BindingStateCallback use: the pager's indicator, the AI entry, the coin balance,
 * the empty state, the loading bar, the pager, the still and live labels, the title, the category
 * strip, the search button and the still/live switch.
 */
@Suppress("PropertyName")
class WallpaperTabBinding(
    val root: CoordinatorLayout,
    val banner_ad_container: NavigatePagerView,
    val download_indicator: TextView,
    val edit_fab: TextView,
    val loading_progress_bar: ListNoDataView,
    val difficulty_chip: ProgressBar,
    val grid_view_pager: ViewPager2,
    val detail_text_view: TextView,
    val size_text_view: TextView,
    val theme_title_view: TextView,
    val tab_layout: TabLayout,
    val user_info_text: TextView,
    val main_tabs: SwitchCompat,
)
