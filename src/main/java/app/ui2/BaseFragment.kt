package app.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.ads3.AdDialogView
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import app.util2.ListenerAdapter
import com.live.wallpaper.theme.background.launcher.free.R
import storage.DimenUtil

/**
 * The widgets tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the downloaded
 * widget packages; a tap adds the widget (or previews it), the delete mode deletes the picked ones.
 */
class BaseFragment : BaseBillFragment(), DownloadTab {
    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.nav_widget))
    override val controlKey: String get() = "A_My_Download_Widget"

    // What app.util2.ListenerAdapter reads (kind 11: a tap installs or previews a widget).
    private val adapter = SourceBriefAdapter(SourceType.WIDGET)

    /** CLOSE lists the items; DELETE picks items to delete. */
    val editMode: DialogAction get() = state

    fun listAdapter(): SourceBriefAdapter = adapter

    fun getAdapter(): SourceBriefAdapter = adapter

    /** The storage keys of the widgets picked in delete mode. */
    fun getSelectedKeys(): ArrayList<String>? = adapter.selectedKeys()

    override fun onSecondaryAction() =
        enterDeleteMode(adapter, getString(R.string.delete_xxx, 0, getString(R.string.widget)))

    override fun onPrimaryAction() = leaveDeleteMode(adapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTab(adapter, ListenerAdapter(this, 11)::onItemClick, WidgetTabClickListener(this, 0), WidgetTabClickListener(this, 1))
    }

    override suspend fun load(keys: List<String>?) {
        val context = activity ?: return
        val items = readDownloads(listOf(DimenUtil.getStorageRoot(context)), keys, SourceType.WIDGET)
        showDownloads(items) { WidgetListUpdateLambda(this, items, null).invokeSuspend(Unit) }
    }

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
