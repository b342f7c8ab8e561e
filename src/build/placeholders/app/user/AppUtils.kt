// Placeholder for src/main/java/app/user/AppUtils.kt, built only while that file is left out:
// getDatabase() as that file holds it, for the view models and screens that reach the database,
// and getUnlockMode() for the ad layer (it reads the flag through RemoteConfig, which that file
// names RemoteSettings).
package app.user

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
    }
}
