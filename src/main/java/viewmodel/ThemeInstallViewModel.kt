package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ads4.AdHelper
import app.model.SourceType
import app.user.AppUtils
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import download.DownloadedStore
import storage.DimenUtil
import storage.StorageSetupHelper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ThemeInstallViewModel(application: Application) : AndroidViewModel(application) {
    /** What a theme's package holds, read from its unpacked folder. */
    class ThemePackage(
        val dir: File,
        val brief: SourceBrief?,
        val wallpapers: Int,
        val hasIcons: Boolean,
        val hasWidgets: Boolean,
        val hasControl: Boolean,
        val hasLive: Boolean,
    )

    /** Download progress of the package being loaded, 0..100; -1 when it failed. */
    val progress = MutableLiveData<Int>()

    /** Whether the loaded theme may be used: free, or unlocked (its unlock row). */
    val unlockState = MediatorLiveData<Boolean>()
    private var unlockRow: LiveData<ResourceUnlockStatusEntity?>? = null

    private val resourceData = HashMap<String, MutableLiveData<ThemePackage?>>()

    /** The package of [key] once loaded. */
    fun getResourceData(key: String): LiveData<ThemePackage?> = resourceData.getOrPut(key) { MutableLiveData() }

    /** Records that [brief] was unlocked in the app's database (once it is open), so it stays unlocked. */
    suspend fun saveUnlockedSource(brief: SourceBrief) {
        val key = brief.key ?: return
        AppDataBase.instance?.getWidgetDaoHelper()?.insertUnlockStatus(ResourceUnlockStatusEntity(key))
    }

    /**
     * Loads the package of the storage key [key] (run off the main thread): its folder when it is
     * there, else downloaded from the package URL of the resource handed over with that key.
     * Throws IOException when it is neither there nor can be fetched.
     */
    suspend fun loadResources(type: Int, key: String) {
        val dir = DimenUtil.getStorageDir(getApplication(), key)
        if (!dir.isDirectory) {
            val url = DownloadedStore.briefOf(key)?.packageUrl
            try {
                if (url == null) throw IOException("no package for $key")
                progress.postValue(0)
                StorageSetupHelper.download(key, url, dir) { progress.postValue(it) }
            } catch (e: IOException) {
                progress.postValue(-1)
                throw e
            }
        }
        val configFile = File(dir, "config.json")
        val brief = if (configFile.isFile) runCatching { Gson().fromJson(configFile.readText(), SourceBrief::class.java) }.getOrNull()
            else DownloadedStore.briefOf(key)
        val free = brief?.isFree != false
        withContext(Dispatchers.Main) {
            unlockRow?.let { unlockState.removeSource(it) }
            val row = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus(key.substringBefore("~"))
            unlockRow = row
            unlockState.addSource(row) { unlockState.value = free || it != null }
        }
        val wallpapers = generateSequence(0) { it + 1 }.takeWhile { wallpaperFile(dir, it) != null }.count()
        (getResourceData(key) as MutableLiveData).postValue(
            ThemePackage(dir, brief, wallpapers, File(dir, "icons").isDirectory, File(dir, "widgets.json").isFile,
                File(dir, "control").isDirectory, File(dir, "live").isDirectory)
        )
    }

    /** The wallpapers whose watermark was removed by an ad. */
    class RewardState(val grantedKeys: Set<String>)

    private fun wallpaperKeys(key: String): List<String> {
        val dir = DimenUtil.getStorageDir(getApplication(), key)
        return generateSequence(0) { it + 1 }.takeWhile { wallpaperFile(dir, it) != null }
            .map { if (it == 0) "wallpaper" else "wallpaper$it" }.toList()
    }

    private fun isFree(key: String): Boolean {
        val config = File(DimenUtil.getStorageDir(getApplication(), key), "config.json")
        val brief = if (config.isFile) runCatching { Gson().fromJson(config.readText(), SourceBrief::class.java) }.getOrNull() else null
        return (brief ?: DownloadedStore.briefOf(key))?.isFree != false
    }

    /** Whether the theme [key] was unlocked (its unlock row). */
    fun getPurchaseState(key: String): LiveData<Boolean> =
        AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus(key).map { it != null }

    /** The [type] tab of theme [key] with whether its watermark was removed (its watermark row). */
    fun getResourceState(key: String, type: SourceType): LiveData<Pair<String, Boolean>?> {
        val tabKey = AdHelper.buildTabKey(key, type)
        return AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("Watermark$tabKey").map { tabKey to (it != null) }
    }

    /** The wallpapers of theme [key] that may be used: all of them when it is free or unlocked. */
    fun getUnlockLiveData(key: String): LiveData<List<String>?> {
        val free = isFree(key)
        return AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus(key)
            .map { if (free || it != null) wallpaperKeys(key) else emptyList() }
    }

    /** The wallpapers of theme [key] whose watermark an ad removed (the wallpaper tab's watermark row). */
    fun getRewardState(key: String): LiveData<RewardState?> =
        AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("Watermark" + AdHelper.buildTabKey(key, SourceType.STILL_WALLPAPER))
            .map { RewardState(if (it != null) wallpaperKeys(key).toSet() else emptySet()) }

    /** The icon-pack screen's name for the same load. */
    suspend fun loadResource(type: Int, key: String) = loadResources(type, key)

    /** The pet of a theme's pet widget [key] ("<theme>__<style>__<pet>__<n>"), null for other widgets. */
    fun forKey(key: String): LiveData<String?> = MutableLiveData(key.split("__").getOrNull(2))

    companion object {
        /** The [index]th wallpaper of the package in [dir] (wallpaper.png, wallpaper1.png...), if there. */
        @JvmStatic
        fun wallpaperFile(dir: File, index: Int): File? {
            val name = if (index == 0) "wallpaper" else "wallpaper$index"
            return listOf("png", "jpg").map { File(dir, "$name.$it") }.firstOrNull { it.isFile }
        }
    }
}
