package app.ui2

import androidx.fragment.app.Fragment
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import viewbinding.ContentBinding

/**
 * The icon packs tab of the user's downloads (MainPagerAdapter). For now only the members that a
 * tap on its list reads (ItemUnlockListener kind 4); the owner of that screen gives it its list and
 * layout.
 */
class IconFragment : Fragment() {
    var mode = DialogAction.CLOSE
    val eventPrefix = "A_My_Download_Icon"
    private val adapter = SourceBriefAdapter(SourceType.ICON)
    var contentBinding: ContentBinding? = null

    fun listAdapter(): SourceBriefAdapter = adapter

    fun binding(): ContentBinding = checkNotNull(contentBinding)

    /** The icon packs picked in delete mode. */
    fun selectedItems(): List<SourceBrief>? = adapter.items.filterIsInstance<SourceBrief>().filter { it.isSelected }
}
