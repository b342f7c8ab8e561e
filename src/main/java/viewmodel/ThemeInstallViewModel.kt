package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ads4.AdHelper
import app.model.SourceType
import app.iconpack.model.IconItem
import apps.AppType
import android.content.Context
import android.content.pm.PackageManager
import repository.BasicsRepository
import app.user.AppUtils
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.ThemeWidgets
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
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
    fun getResourceData(key: String): LiveData<ThemePackage?> = synchronized(resourceData) { resourceData.getOrPut(key) { MutableLiveData() } }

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
        if (File(dir, "icons").isDirectory) iconList(key).postValue(readIcons(getApplication(), dir, free))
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
        AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus(key.substringBefore("~")).map { it != null }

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

    /** The coin balance, which the coin unlock of a pack follows. */
    val basicsState: LiveData<Int> get() = BasicsRepository.getInstance().coins

    /** Whether the pack or theme [key] may be used: free, or unlocked (its unlock row). */
    fun unlockStatus(key: String): LiveData<Boolean> {
        val free = isFree(key)
        return getPurchaseState(key).map { free || it }
    }

    /** Unlocks [key] with coins: spends [price] (IllegalStateException when too few), then writes its unlock row. */
    suspend fun installTheme(price: Int, key: String) {
        BasicsRepository.prepareUnlock(price)
        AppUtils.getDatabase().getWidgetDaoHelper().insertUnlockStatus(ResourceUnlockStatusEntity(key.substringBefore("~")))
    }

    /** Whether the theme [key] may be used (free, or its unlock row), as its install tabs follow it. */
    fun getThemeState(key: String): LiveData<Boolean> = unlockStatus(key)

    /** The unlock row of the theme [key]'s part [goodsName] ("control", "live", a widget's goods name), null while there is none. */
    @Suppress("UNCHECKED_CAST")
    fun getUnlockStatus(key: String, goodsName: String): LiveData<ThemeGoodsUnlockStatusEntity?> =
        AppUtils.getDatabase().unlockDao().observeUnlockStatus(key, goodsName) as LiveData<ThemeGoodsUnlockStatusEntity?>

    /** The DIY icon pack editor's name for installTheme: the pack [key] unlocked for [price] coins. */
    suspend fun prepareUnlock(price: Int, key: String) = installTheme(price, key)

    private val widgetItems = HashMap<String, MutableLiveData<List<WidgetItem>?>>()

    /** The widgets of the theme [key], once [loadWidgetItems] read them. */
    fun getWidgetItems(key: String): LiveData<List<WidgetItem>?> = synchronized(widgetItems) { widgetItems.getOrPut(key) { MutableLiveData() } }

    /**
     * Reads the widgets of the theme [key] from its unpacked package (widgets.json; run off the main
     * thread): each is a widget package in the theme's folder, its previews named as files there.
     */
    fun loadWidgetItems(key: String) {
        val items = ThemeWidgets(key).apply { initData(getApplication()) }.getWidgetsList()
        (getWidgetItems(key) as MutableLiveData).postValue(items)
    }

    /** The icon-pack screen's name for the same load. */
    suspend fun loadResource(type: Int, key: String) = loadResources(type, key)

    /** The pet of a theme's pet widget [key] ("<theme>__<style>__<pet>__<n>"), null for other widgets. */
    fun forKey(key: String): LiveData<String?> = MutableLiveData(key.split("__").getOrNull(2))

    companion object {
        private val iconLists = HashMap<String, MutableLiveData<List<IconItem>?>>()

        private fun iconList(key: String): MutableLiveData<List<IconItem>?> =
            synchronized(iconLists) { iconLists.getOrPut(key.substringBefore("~")) { MutableLiveData() } }

        /** The icons of the pack [key] as the icon install screen follows them. */
        @JvmStatic
        fun getInstallState(key: String): LiveData<List<IconItem>?> = iconList(key)

        /** The DIY icon pack saved under [key], or null while there is none. */
        @JvmStatic
        fun loadIconPack(key: String): LiveData<com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity?> =
            AppUtils.getDatabase().diyIconPackDao().observeAll().map { packs -> packs.firstOrNull { it.key == key } }

        /**
         * The icons of the pack unpacked in [dir] (icons/<name>.png), in the app kinds' order, each
         * paired with the app of its kind when that app is installed. Locked unless [free].
         */
        @JvmStatic
        fun readIcons(context: Context, dir: File, free: Boolean): List<IconItem> {
            val map = app.user.AppUtils.getAppPackageMap(context)
            val names = File(dir, "icons").list()?.filter { it.endsWith(".png") }?.map { it.removeSuffix(".png") }.orEmpty()
            return names.sortedBy { AppType.ofIcon(it)?.ordinal ?: Int.MAX_VALUE }.map { name ->
                val pkg = AppType.ofIcon(name)?.let { map.appEntries[it]?.pkgName }
                    ?.takeIf { context.packageManager.getLaunchIntentForPackage(it) != null }
                val label = pkg?.let {
                    runCatching { context.packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(it, 0)).toString() }.getOrNull()
                }
                IconItem(iconName = name, packageName = pkg.orEmpty(), appName = label, isLocked = !free, isAvailable = pkg != null)
            }
        }

        /**
         * The rows of the DIY icon pack [key]: one per app kind whose app is installed, named as a
         * pack's icons are (icons/<iconName>.png in the pack's folder, there once a picture is picked).
         */
        @JvmStatic
        fun diyIcons(context: Context, key: String): List<IconItem> {
            val map = app.user.AppUtils.getAppPackageMap(context)
            return AppType.entries.mapNotNull { type ->
                val pkg = map.appEntries[type]?.pkgName?.takeIf { context.packageManager.getLaunchIntentForPackage(it) != null }
                    ?: return@mapNotNull null
                val label = runCatching { context.packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(pkg, 0)).toString() }.getOrNull()
                IconItem(iconName = type.iconName, packageName = pkg, appName = label)
            }
        }

        /** The [index]th wallpaper of the package in [dir] (wallpaper.png, wallpaper1.png...), if there. */
        @JvmStatic
        fun wallpaperFile(dir: File, index: Int): File? {
            val name = if (index == 0) "wallpaper" else "wallpaper$index"
            return listOf("png", "jpg").map { File(dir, "$name.$it") }.firstOrNull { it.isFile }
        }
    }
}
