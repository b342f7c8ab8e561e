package app.ui2

import android.app.Dialog
import app.ads3.AdDialogView
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * A tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the smallest version, a page
 * of the download list's shape whose list is not filled yet.
 */
class BaseFragment : BaseBillFragment() {
    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.nav_widget))
    override val controlKey: String get() = "A_My_Download_Widget"

    // What app.util2.ListenerAdapter reads (kind 11: a tap installs or previews a widget).
    private val adapter = SourceBriefAdapter(SourceType.WIDGET)

    /** CLOSE lists the items; DELETE picks items to delete. */
    val editMode: DialogAction get() = state

    fun listAdapter(): SourceBriefAdapter = adapter

    fun listBinding() = binding

    /** The items picked in delete mode. */
    fun selectedItems(): List<Any>? = adapter.items.filter { (it as? com.live.wallpaper.theme.background.launcher.free.model.SourceBrief)?.isSelected == true }

    /** The music-app dialog while it is shown. */
    var musicDialog: Dialog? = null

    /** The ad dialog while it is shown (released by PermissionDismissListener mode 1). */
    @JvmField
    var adDialog: AdDialogView? = null

    /** Whether a type 9 widget's preview shows the banner. */
    var previewMode = false
}
