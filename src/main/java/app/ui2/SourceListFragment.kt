package app.ui2

import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * The wallpapers tab of the user's downloads (MyThemeActivity's MainPagerAdapter). For now only the
 * members that a tap on its list reads (ControllerDispatcher's default kind); its list is not
 * filled yet.
 */
class SourceListFragment : BaseBillFragment() {
    private val adapter = SourceBriefAdapter(SourceType.STILL_WALLPAPER)

    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.deleted_wallpapers))
    override val controlKey: String get() = "A_My_Download_Wallpaper"

    fun sourceAdapter(): SourceBriefAdapter = adapter

    /** The keys of the wallpapers picked in delete mode. */
    fun getSelectedKeys(): List<String>? =
        adapter.items.filterIsInstance<SourceBrief>().filter { it.isSelected }.mapNotNull { it.key }
}
