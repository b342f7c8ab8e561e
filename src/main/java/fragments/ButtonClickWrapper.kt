package fragments

import android.view.View
import app.ui2.WallpaperTabFragment
import androidx.fragment.app.Fragment
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment

/** The home tabs' own buttons, chosen by kind. */
class ButtonClickWrapper(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        when (kind) {
            // Themes: the premium card.
            0 -> fragment.startActivity(activityIntent(context, "VipActivity").putExtra("fromWhere", "main"))
            // Wallpapers: retry after the empty state (this version's tab or app.ui2.WallpaperTabFragment).
            1 -> (fragment as? WallpaperFragment)?.setupPager() ?: (fragment as WallpaperTabFragment).refreshTabContent()
            // Widgets: make a photo widget.
            2 -> fragment.startActivity(activityIntent(context, "WidgetDiyActivity"))
            else -> {}
        }
    }
}
