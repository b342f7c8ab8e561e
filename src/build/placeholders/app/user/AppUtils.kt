// Placeholder for src/main/java/app/user/AppUtils.kt, built only while that file is left out:
// getDatabase() as that file holds it, for the view models and screens that reach the database,
// and getUnlockMode() for the ad layer (it reads the flag through RemoteConfig, which that file
// names RemoteSettings).
package app.user

import android.os.Build
import apps.AppType
import apps.VendorAppPackageMap
import packages.AppPackageMap

import android.content.Context
import androidx.room.Room
import app.ads4.RemoteConfig
import appcontext.ContextHolder
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode

abstract class AppUtils {
    companion object {
        @JvmStatic
        fun getDatabase(): AppDataBase {
            // Double-checked creation: the fast path reads without locking, and the instance is
            // checked again under the class lock so only one database is built.
            AppDataBase.instance?.let { return it }
            synchronized(AppDataBase::class.java) {
                val current = AppDataBase.instance
                if (current == null) {
                    val context: Context = ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!
                    val builder = Room.databaseBuilder(context, AppDataBase::class.java, "theme_app.db")
                    // Migrations are registered 1 through 11. Each new schema version needs its
                    // migration added here.
                    builder.addMigrations(AppDataBase.MIGRATION_1)
                    builder.addMigrations(AppDataBase.MIGRATION_2)
                    builder.addMigrations(AppDataBase.MIGRATION_3)
                    builder.addMigrations(AppDataBase.MIGRATION_4)
                    builder.addMigrations(AppDataBase.MIGRATION_5)
                    builder.addMigrations(AppDataBase.MIGRATION_6)
                    builder.addMigrations(AppDataBase.MIGRATION_7)
                    builder.addMigrations(AppDataBase.MIGRATION_8)
                    builder.addMigrations(AppDataBase.MIGRATION_9)
                    builder.addMigrations(AppDataBase.MIGRATION_10)
                    builder.addMigrations(AppDataBase.MIGRATION_11)
                    builder.fallbackToDestructiveMigration()
                    builder.enableMultiInstanceInvalidation()
                    val database = builder.build()
                    AppDataBase.instance = database
                    return database
                }
                return current
            }
        }

        @JvmStatic
        fun getUnlockMode(): UnlockMode {
            var unlockMode = ThemeApplication.unlockMode
            // The mode is resolved once and cached on ThemeApplication. Later remote changes do
            // not affect it for this process.
            if (unlockMode == null) {
                // A missing flag defaults to false, which gives plain COIN.
                unlockMode = if (RemoteConfig.getInstance().getBoolean("android_watermark_unlock", false)) {
                    UnlockMode.COIN_WATERMARK
                } else {
                    UnlockMode.COIN
                }
                ThemeApplication.unlockMode = unlockMode
            }
            return unlockMode
        }


        @JvmStatic
        fun getAppPackageMap(context: Context): AppPackageMap {
            // The map is built once per process from Build.MANUFACTURER and cached, so later calls
            // ignore the context passed in.
            if (AppPackageMap.instance == null) {
                val manufacturer = Build.MANUFACTURER
                val appPackageMap: AppPackageMap
                // Manufacturer names are matched case-insensitively as substrings, in this order,
                // and the first match wins.
                if (manufacturer.contains("samsung", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    // ?. leaves a type unchanged when the vendor map has no entry for it, so only
                    // existing entries are overridden.
                    entries[AppType.PHOTOS]?.pkgName = "com.sec.android.gallery3d"
                    entries[AppType.CALCULATOR]?.pkgName = "com.sec.android.app.popupcalculator"
                    entries[AppType.CAMERA]?.pkgName = "com.sec.android.app.camera"
                    entries[AppType.CLOCK]?.pkgName = "com.sec.android.app.clockpackage"
                    entries[AppType.CONTACTS]?.pkgName = "com.samsung.android.app.contacts"
                    entries[AppType.FILES]?.pkgName = "com.sec.android.app.myfiles"
                    entries[AppType.WALLET]?.pkgName = "com.samsung.android.spay"
                    entries[AppType.WEATHER]?.pkgName = "com.sec.android.daemonapp"
                    entries[AppType.PHONE]?.pkgName = "com.samsung.android.dialer"
                    entries[AppType.MESSAGES]?.pkgName = "com.samsung.android.messaging"
                    entries[AppType.CALENDAR]?.pkgName = "com.samsung.android.calendar"
                } else if (manufacturer.contains("motorola", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.CLOCK]?.pkgName = "com.google.android.deskclock"
                    entries[AppType.PHONE]?.pkgName = "com.google.android.dialer"
                    entries[AppType.MUSIC]?.pkgName = "com.google.android.music"
                    entries[AppType.CAMERA]?.pkgName = "com.motorola.camera2"
                    entries[AppType.CLOCK]?.pkgName = "com.coloros.alarmclock"
                    entries[AppType.CALENDAR]?.pkgName = "com.google.android.calendar"
                    entries[AppType.CALCULATOR]?.pkgName = "com.google.android.calculator"
                    entries[AppType.MESSAGES]?.pkgName = "com.google.android.apps.messaging"
                    entries[AppType.CONTACTS]?.pkgName = "com.google.android.contacts"
                } else if (manufacturer.contains("oppo", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.CONTACTS]?.pkgName = "com.android.contacts"
                    entries[AppType.PHOTOS]?.pkgName = "com.coloros.gallery3d"
                    entries[AppType.MESSAGES]?.pkgName = "com.android.mms"
                    entries[AppType.CAMERA]?.pkgName = "com.oppo.camera"
                    entries[AppType.SAFARI]?.pkgName = "com.coloros.browser"
                    entries[AppType.CLOCK]?.pkgName = "com.coloros.alarmclock"
                    entries[AppType.CALENDAR]?.pkgName = "com.android.calendar"
                    entries[AppType.NOTES]?.pkgName = "com.coloros.note"
                    entries[AppType.CALCULATOR]?.pkgName = "com.coloros.calculator"
                    entries[AppType.FILES]?.pkgName = "com.coloros.filemanager"
                    entries[AppType.MUSIC]?.pkgName = "com.oppo.music"
                    entries[AppType.WEATHER]?.pkgName = "com.coloros.weather2"
                } else if (manufacturer.contains("vivo", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.SAFARI]?.pkgName = "com.vivo.browser"
                    entries[AppType.PHONE]?.pkgName = "com.android.dialer"
                    entries[AppType.MUSIC]?.pkgName = "com.android.bbkmusic"
                    entries[AppType.CLOCK]?.pkgName = "com.android.BBKClock"
                    entries[AppType.FILES]?.pkgName = "com.android.filemanager"
                    entries[AppType.CALENDAR]?.pkgName = "com.bbk.calendar"
                    entries[AppType.CONTACTS]?.pkgName = "com.android.contacts"
                    entries[AppType.WEATHER]?.pkgName = "com.vivo.weather"
                    entries[AppType.PHOTOS]?.pkgName = "com.vivo.gallery"
                    entries[AppType.MESSAGES]?.pkgName = "com.android.mms"
                    entries[AppType.CALCULATOR]?.pkgName = "com.android.bbkcalculator"
                    entries[AppType.CAMERA]?.pkgName = "com.android.camera"
                } else if (manufacturer.contains("xiaomi", ignoreCase = true)) {
                    appPackageMap = VendorAppPackageMap(context)
                    val entries = appPackageMap.appEntries
                    entries[AppType.CLOCK]?.pkgName = "com.android.deskclock"
                    entries[AppType.WEATHER]?.pkgName = "com.miui.weather2"
                    entries[AppType.MUSIC]?.pkgName = "com.miui.player"
                    entries[AppType.MESSAGES]?.pkgName = "com.android.mms"
                    entries[AppType.NOTES]?.pkgName = "com.miui.notes"
                    entries[AppType.CONTACTS]?.pkgName = "com.android.providers.contacts"
                    entries[AppType.FILES]?.pkgName = "com.mi.android.globalFileexplorer"
                    entries[AppType.PHONE]?.pkgName = "com.android.incallui"
                    entries[AppType.PHOTOS]?.pkgName = "com.miui.gallery"
                    entries[AppType.CALCULATOR]?.pkgName = "com.miui.calculator"
                } else {
                    // Other manufacturers get the base map with no overrides.
                    appPackageMap = AppPackageMap(context)
                }
                AppPackageMap.instance = appPackageMap
            }
            return AppPackageMap.instance ?: AppPackageMap(context)
        }
    }
}
