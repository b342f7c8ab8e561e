package databinding

import android.view.LayoutInflater
import android.view.View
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): WallpaperBinding {
            val root = inflater.inflate(R.layout.fragment_wallpaper, parent, attach) as LinearLayout
            return WallpaperBinding(
                root,
                root.findViewById(R.id.title),
                root.findViewById(R.id.back_button),
                root.findViewById(R.id.action_button),
                root.findViewById(R.id.ai_img),
                root.findViewById(R.id.still_tab),
                root.findViewById(R.id.live_tab),
                root.findViewById(R.id.switch_view),
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.navigator),
                root.findViewById(R.id.pager),
                root.findViewById(R.id.loading),
                root.findViewById(R.id.empty),
            )
        }
    }
}
