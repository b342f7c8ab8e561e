package app.ui2

import androidx.fragment.app.Fragment
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import viewbinding.ContentBinding

/**
 * The wallpapers tab of the user's downloads (MyThemeActivity's MainPagerAdapter). For now only the
 * members that a tap on its list reads (ControllerDispatcher's default kind); the owner of that
 * screen gives it its list and layout.
 */
class SourceListFragment : Fragment() {
    var state = DialogAction.CLOSE
    val eventPrefix = "A_My_Download_Wallpaper"
    private val adapter = SourceBriefAdapter(SourceType.STILL_WALLPAPER)
    var binding: ContentBinding? = null

    fun sourceAdapter(): SourceBriefAdapter = adapter

    fun requireBinding(): ContentBinding = checkNotNull(binding)

    /** The keys of the wallpapers picked in delete mode. */
    fun getSelectedKeys(): List<String>? =
        adapter.items.filterIsInstance<SourceBrief>().filter { it.isSelected }.mapNotNull { it.key }
}
