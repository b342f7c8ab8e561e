package app.ui2

import com.live.wallpaper.theme.background.launcher.free.R

/**
 * A tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the smallest version, a page
 * of the download list's shape whose list is not filled yet.
 */
class IconFragment : BaseBillFragment() {
    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.nav_icon_pack))
    override val controlKey: String get() = "A_My_Download_Icon"
}
