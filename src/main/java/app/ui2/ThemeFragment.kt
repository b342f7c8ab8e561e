package app.ui2

import android.os.Bundle
import android.view.View
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import app.util2.ListenerAdapter
import com.live.wallpaper.theme.background.launcher.free.R
import storage.DimenUtil

/**
 * The themes tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the downloaded
 * theme packages; a tap opens the theme's install screen, the delete mode deletes the picked ones.
 */
class ThemeFragment : BaseBillFragment(), DownloadTab {
    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.nav_theme))
    override val controlKey: String get() = "A_My_Download_Theme"

    // What app.util2.ListenerAdapter reads (kind 10: a tap opens the theme's install screen).
    private val adapter = SourceBriefAdapter(SourceType.THEME)

    /** CLOSE lists the items; DELETE picks items to delete. */
    val editMode: DialogAction get() = state

    fun listAdapter(): SourceBriefAdapter = adapter

    fun getAdapter(): SourceBriefAdapter = adapter

    /** The storage keys of the themes picked in delete mode. */
    fun getSelectedKeys(): ArrayList<String>? = adapter.selectedKeys()

    override fun onSecondaryAction() =
        enterDeleteMode(adapter, getString(R.string.delete_xxx, 0, getString(R.string.theme)))

    override fun onPrimaryAction() = leaveDeleteMode(adapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTab(adapter, ListenerAdapter(this, 10)::onItemClick, ThemeTabClickListener(this, 0), ThemeTabClickListener(this, 1))
    }

    override suspend fun load(keys: List<String>?) {
        val context = activity ?: return
        val items = readDownloads(listOf(DimenUtil.getStorageRoot(context)), keys, SourceType.THEME)
        showDownloads(items) { ThemeListUpdateLambda(this, items, null).invokeSuspend(Unit) }
    }

    fun listBinding() = binding

    /** The items picked in delete mode. */
    fun selectedItems(): List<Any>? = adapter.items.filter { (it as? com.live.wallpaper.theme.background.launcher.free.model.SourceBrief)?.isSelected == true }
}
