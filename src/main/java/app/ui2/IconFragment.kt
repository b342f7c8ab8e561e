package app.ui2

import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * A tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the smallest version, a page
 * of the download list's shape whose list is not filled yet; a tap on it is ItemUnlockListener
 * kind 4.
 */
class IconFragment : BaseBillFragment() {
    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.nav_icon_pack))
    override val controlKey: String get() = "A_My_Download_Icon"

    private val adapter = SourceBriefAdapter(SourceType.ICON)

    val mode: DialogAction get() = state

    fun listAdapter(): SourceBriefAdapter = adapter

    /** The icon packs picked in delete mode. */
    fun selectedItems(): List<SourceBrief>? = adapter.items.filterIsInstance<SourceBrief>().filter { it.isSelected }
}
