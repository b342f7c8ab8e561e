// Placeholder for src/main/java/app/viewmodel/ResourceViewModel.kt, built only while that file is
// left out: that file as it stands, less its four coin-unlock methods, which need the coins
// repository (BasicsRepository, not written yet). AdHelper's rewarded unlock writes its rows here.
package app.viewmodel

import android.app.Application
import app.ads4.AdHelper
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
}
