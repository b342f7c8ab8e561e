package app.ui2

import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * A tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the smallest version, a page
 * of the download list's shape whose list is not filled yet.
 */
class ThemeFragment : BaseBillFragment() {
    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.nav_theme))
    override val controlKey: String get() = "A_My_Download_Theme"

    // What app.util2.ListenerAdapter reads (kind 10: a tap opens the theme's install screen).
    private val adapter = SourceBriefAdapter(SourceType.THEME)

    /** CLOSE lists the items; DELETE picks items to delete. */
    val editMode: DialogAction get() = state

    fun listAdapter(): SourceBriefAdapter = adapter

    fun listBinding() = binding

    /** The items picked in delete mode. */
    fun selectedItems(): List<Any>? = adapter.items.filter { (it as? com.live.wallpaper.theme.background.launcher.free.model.SourceBrief)?.isSelected == true }
}
