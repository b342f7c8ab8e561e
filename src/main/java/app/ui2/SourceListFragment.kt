package app.ui2

import android.os.Bundle
import android.view.View
import app.center.controller.ControllerDispatcher
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import storage.ResFileHelper
import storage.WallpaperFiles

/**
 * The wallpapers tab of the user's downloads (MyThemeActivity's MainPagerAdapter): the downloaded
 * still and live wallpapers; a tap (ControllerDispatcher's default kind) opens the wallpaper's
 * screen, the delete mode deletes the picked ones.
 */
class SourceListFragment : BaseBillFragment(), DownloadTab {
    private val adapter = SourceBriefAdapter(SourceType.STILL_WALLPAPER)

    override val dialogTitle: String get() = getString(R.string.delete_confirm_format, getString(R.string.deleted_wallpapers))
    override val controlKey: String get() = "A_My_Download_Wallpaper"

    fun sourceAdapter(): SourceBriefAdapter = adapter

    fun getAdapter(): SourceBriefAdapter = adapter

    /** The storage keys of the wallpapers picked in delete mode. */
    fun getSelectedKeys(): ArrayList<String>? = adapter.selectedKeys()

    override fun onSecondaryAction() =
        enterDeleteMode(adapter, getString(R.string.string_delete, 0, getString(R.string.deleted_wallpapers)))

    override fun onPrimaryAction() = leaveDeleteMode(adapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTab(adapter, ControllerDispatcher(this, 28), WallpaperTabClickListener(this, 0), WallpaperTabClickListener(this, 1))
    }

    override suspend fun load(keys: List<String>?) {
        val context = activity ?: return
        val roots = listOf(WallpaperFiles.packageDir(context, "").absoluteFile, ResFileHelper.liveDir(context))
        val items = readDownloads(roots, keys, SourceType.STILL_WALLPAPER, SourceType.LIVE_WALLPAPER)
        showDownloads(items) { WallpaperListUpdateLambda(this, items, null).invokeSuspend(Unit) }
    }
}
