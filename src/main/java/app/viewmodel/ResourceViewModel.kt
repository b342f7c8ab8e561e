package app.viewmodel

import android.app.Application
import app.ads4.AdHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import repository.BasicsRepository
import app.model.SourceType
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity

/** What a resource has on disk (see ResourceViewModel.loadResources). */
class PackResources(val themeRes: java.io.File?)

class ResourceViewModel(application: Application) : ThemeResourceLoader(application) {

    companion object {

        /**
         * Each insert helper rewrites status.key in place. Passing the same entity twice stacks
         * prefixes: "12" becomes "Wallpaper12", then "WallpaperWallpaper12".
         */
        suspend fun insertWallpaperStatus(status: ResourceUnlockStatusEntity) {
            status.key = "Wallpaper${status.key}"
            insertUnlockStatus(status)
        }

        suspend fun insertWidgetStatus(status: ResourceUnlockStatusEntity) {
            status.key = "Widget${status.key}"
            insertUnlockStatus(status)
        }

        suspend fun insertLiveStatus(status: ResourceUnlockStatusEntity) {
            status.key = "Live${status.key}"
            insertUnlockStatus(status)
        }

        suspend fun insertControlStatus(status: ResourceUnlockStatusEntity) {
            status.key = "Control${status.key}"
            insertUnlockStatus(status)
        }

        fun observeUnlockStatus(key: String) = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus(key)

        /** Takes the unlock row [status] back (the live screen's relock). */
        suspend fun deleteUnlockStatus(status: ResourceUnlockStatusEntity) = AppUtils.getDatabase().getWidgetDaoHelper().deleteUnlockStatus(status)

        /** The files of the resource [key] on disk: its folder ([PackResources.themeRes], null when there is none). */
        @JvmStatic
        fun loadResources(key: String): LiveData<PackResources> {
            val context = com.live.wallpaper.theme.background.launcher.free.ThemeApplication.instance!!
            return androidx.lifecycle.MutableLiveData(PackResources(storage.DimenUtil.getStorageDir(context, key).takeIf { it.isDirectory }))
        }

        fun observeSourceUnlock(key: String, sourceType: SourceType) = observeWatermark(AdHelper.buildTabKey(key, sourceType));

        /**
         * For example, key "p1" with goods "gold" is watched as "p1/gold".
         */
        fun observeGoodsUnlock(key: String, goodsName: String) = observeWatermark("$key/$goodsName");

        /**
         * Reads and writes add the same "Watermark" prefix, so observeWatermark("a/b") watches
         * "Watermarka/b", the row insertWatermark("a/b") writes.
         */
        fun observeWatermark(key: String) = observeUnlockStatus("Watermark$key")

        suspend fun insertWatermark(key: String) {
            insertUnlockStatus(ResourceUnlockStatusEntity("Watermark$key"))
        }

        /**
         * The pack key gets the same "Watermark" prefix as single watermark keys.
         */
        fun observeWatermarkByPack(packKey: String) = AppUtils.getDatabase().getWidgetDaoHelper().observeWatermarkByPack("Watermark$packKey")

        suspend fun insertUnlockStatus(status: ResourceUnlockStatusEntity) = AppUtils.getDatabase().getWidgetDaoHelper().insertUnlockStatus(status)
    }

    suspend fun unlockWallpaper(type: Int, sourceKey: String) {
        // prepareUnlock runs before the status is written; if it throws, no unlock row is
        // inserted.
        BasicsRepository.prepareUnlock(type)
        val unlockStatus = ResourceUnlockStatusEntity(sourceKey)
        insertWallpaperStatus(unlockStatus)
    }

    suspend fun unlockWidget(type: Int, sourceKey: String) {
        BasicsRepository.prepareUnlock(type)
        val unlockStatus = ResourceUnlockStatusEntity(sourceKey)
        insertWidgetStatus(unlockStatus)
    }

    suspend fun unlockLive(type: Int, sourceKey: String) {
        BasicsRepository.prepareUnlock(type)
        val unlockStatus = ResourceUnlockStatusEntity(sourceKey)
        insertLiveStatus(unlockStatus)
    }

    suspend fun unlockControl(type: Int, sourceKey: String) {
        BasicsRepository.prepareUnlock(type)
        val unlockStatus = ResourceUnlockStatusEntity(sourceKey)
        insertControlStatus(unlockStatus)
    }

    /** The key of the unlock row of [key]'s [type] tab, null while there is none. */
    fun liveDataByType(key: String, type: SourceType): LiveData<String?> = observeSourceUnlock(key, type).map { it?.key }

    /** The key of the unlock row of [key]'s goods [slot] ("widget<position>"), null while there is none. */
    fun liveDataBySlot(key: String, slot: String): LiveData<String?> = observeGoodsUnlock(key, slot).map { it?.key }

    /** The key of the unlock row [name] ("Widget<key>"), null while there is none. */
    fun liveDataByName(name: String): LiveData<String?> = observeUnlockStatus(name).map { it?.key }

    /** The key of [key]'s watermark unlock row, null while there is none. */
    fun liveDataByKey(key: String): LiveData<String?> = observeWatermark(key).map { it?.key }

    /** Records the widget [key] as unlocked once its unlock ([price] coins, 0 after an ad) went through. */
    suspend fun loadAllResources(price: Int, key: String) = unlockWidget(price, key)

    /** The unlock row [name] ("Wallpaper<key>"), null while there is none. */
    fun liveDataFor(name: String): LiveData<ResourceUnlockStatusEntity?> = observeUnlockStatus(name)

    /** The watermark unlock row of [key], null while there is none. */
    fun statusLiveData(key: String): LiveData<ResourceUnlockStatusEntity?> = observeWatermark(key)

    /** Records the wallpaper [key] as unlocked once its unlock ([price] coins, 0 after an ad) went through. */
    suspend fun setState(price: Int, key: String) = unlockWallpaper(price, key)

    /** The unlock row [name] ("Live<key>"), null while there is none. */
    fun getUnlockState(name: String): LiveData<ResourceUnlockStatusEntity?> = observeUnlockStatus(name)

    /** The watermark unlock row of the resource [key], null while there is none. */
    fun getResource(key: String): LiveData<ResourceUnlockStatusEntity?> = observeWatermark(key)

    /** The watermark unlock row of a DIY design (its storage key), as its preview screen watches it. */
    fun getLikeLiveData(key: String?): LiveData<ResourceUnlockStatusEntity?> = observeWatermark(key.orEmpty())

    /** The storage key of the video set as the live wallpaper ("" while none), as the live wallpaper settings hold it. */
    val activeLive: LiveData<String> = object : LiveData<String>() {
        private val prefs = application.getSharedPreferences("liveWallpaper", android.content.Context.MODE_PRIVATE)
        private val listener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
            if (key == "wallpaper") value = p.getString(key, "").orEmpty()
        }

        override fun onActive() {
            value = prefs.getString("wallpaper", "").orEmpty()
            prefs.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun onInactive() = prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** Records the live wallpaper [key] as unlocked once its unlock ([price] coins, 0 after an ad) went through. */
    suspend fun loadResources(price: Int, key: String) = unlockLive(price, key)

    /** Changes whenever this screen records an unlock. */
    val unlockedResources = androidx.lifecycle.MutableLiveData(Unit)

    /** Records [status] and tells the screen. */
    suspend fun insertUnlockStatus(status: ResourceUnlockStatusEntity) {
        Companion.insertUnlockStatus(status)
        unlockedResources.postValue(Unit)
    }

    /** The watermark row of the theme [key]'s [type] part, which its watermark ad writes ("Watermark<key>/control"). */
    fun getResourceState(key: String, type: SourceType): LiveData<ResourceUnlockStatusEntity?> = observeGoodsUnlock(key, AdHelper.getTabName(type))

    /** The coin unlock row of the theme [key]'s part [name] ("control" reads "Control<key>"), null while there is none. */
    fun getDownloadState(key: String, name: String): LiveData<ResourceUnlockStatusEntity?> =
        observeUnlockStatus(name.replaceFirstChar { it.uppercase() } + key)

    /** The goods names of the theme [key]'s parts whose watermark an ad removed ("Watermark<key>/<goods>" rows). */
    fun resourceList(key: String, @Suppress("UNUSED_PARAMETER") type: SourceType): LiveData<Set<String>> =
        observeWatermarkByPack(key).map { rows -> rows.map { it.key.substringAfterLast('/') }.toSet() }

    /** Whether the theme [key] was unlocked (its unlock row). */
    fun resourceState(key: String): LiveData<Boolean> = observeUnlockStatus(key).map { it != null }

    /** The unlock row stored under [key] itself (as the ad unlock writes it), null while there is none. */
    fun getUnlockStatusLiveData(key: String): LiveData<ResourceUnlockStatusEntity?> = observeUnlockStatus(key)

    /** The unlock row [key] (e.g. "Control<key>", as the coin unlock writes it). */
    fun getDownloadLiveData(key: String): LiveData<ResourceUnlockStatusEntity?> = observeUnlockStatus(key)

    /** The same changes, as the DIY editor watches them. */
    val unlockState: LiveData<Unit> get() = unlockedResources

    /** The DIY editor records a saved design's unlock ([price] coins spent, when any). */
    suspend fun unlockResource(price: Int, key: String) {
        unlockControl(price, key)
        unlockedResources.postValue(Unit)
    }

    suspend fun saveUnlockStatus(status: ResourceUnlockStatusEntity) = insertUnlockStatus(status)
}
