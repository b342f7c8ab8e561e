package app.viewmodel

import android.app.Application
import app.ads4.AdHelper
import repository.BasicsRepository
import app.model.SourceType
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity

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
}
