package app.ui2

import android.os.Bundle
import android.view.View
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import app.ui.dispatch2.ItemUnlockListener
import com.live.wallpaper.theme.background.launcher.free.R
import storage.DimenUtil

/**
 * The icon packs tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the downloaded
 * icon packs; a tap (ItemUnlockListener kind 4) opens the pack's install screen, the delete mode
 * deletes the picked ones.
 */
class IconFragment : BaseBillFragment(), DownloadTab {
    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.nav_icon_pack))
    override val controlKey: String get() = "A_My_Download_Icon"

    private val adapter = SourceBriefAdapter(SourceType.ICON)

    val mode: DialogAction get() = state

    fun listAdapter(): SourceBriefAdapter = adapter

    fun getAdapter(): SourceBriefAdapter = adapter

    /** The storage keys of the icon packs picked in delete mode. */
    fun getSelectedItems(): ArrayList<String>? = adapter.selectedKeys()

    fun selectedItems(): List<String>? = getSelectedItems()

    override fun onSecondaryAction() =
        enterDeleteMode(adapter, getString(2132017357, 0, getString(2132017720)))

    override fun onPrimaryAction() = leaveDeleteMode(adapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTab(adapter, ItemUnlockListener(this, 4)::onItemClick, FragmentClickListener2(this, 0), FragmentClickListener2(this, 1))
    }

    override suspend fun load(keys: List<String>?) {
        val context = activity ?: return
        val items = readDownloads(listOf(DimenUtil.getStorageRoot(context)), keys, SourceType.ICON)
        showDownloads(items) { ShowResultsFragmentCoroutine(this, items, null).invokeSuspend(Unit) }
    }
}
