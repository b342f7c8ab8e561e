package com.live.wallpaper.theme.background.launcher.free.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.data.AppWidgetDao
import app.data.DiyIconPackDao
import app.data.FavoriteResDao
import app.data.RewardsDao
import app.data.ThemeDao
import app.data.ThemeGoodsUnlockDao
import app.data.WidgetDao
import app.data.WidgetDaoHelper
import app.database.AppDataBaseOpenCallback
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetWidgetBackgroundEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetWidgetStyleEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardAdUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity

/**
 * The app's database, theme_app.db (schema version 12, see AppDataBaseOpenCallback); one instance,
 * built by app.user.AppUtils.getDatabase().
 */
@Database(
    version = 12,
    entities = [
        RewardAdUnlockStatusEntity::class, ThemeUnlockStatusEntity::class, RewardsEntity::class, AppWidgetEntity::class,
        MyWidgetEntity::class, DiyIconPackEntity::class, ThemeGoodsUnlockStatusEntity::class, PetEntity::class,
        PetStatusEntity::class, PetWidgetStyleEntity::class, PetWidgetBackgroundEntity::class,
        ResourceUnlockStatusEntity::class, FavoriteResEntity::class,
    ],
)
abstract class AppDataBase : RoomDatabase() {

    abstract fun rewardsDao(): RewardsDao

    abstract fun widgetDao(): WidgetDao

    /** The placed home-screen widgets (appWidgets). */
    abstract fun appWidgetDao(): AppWidgetDao

    abstract fun diyIconPackDao(): DiyIconPackDao

    /** Reads the rows of the resources that a rewarded ad unlocked (rewardad_unlock_status). */
    abstract fun sourceRecordDao(): ThemeDao

    abstract fun getFavoriteRepository(): FavoriteResDao

    abstract fun getWidgetDaoHelper(): WidgetDaoHelper

    /** The resourceUnlockStatus DAO, the same one as getWidgetDaoHelper(). */
    abstract fun resourceUnlockStatusDao(): WidgetDaoHelper

    /** The theme-goods unlock DAO (one row per theme key and goods name), under the three names callers use. */
    abstract fun unlockDao(): ThemeGoodsUnlockDao

    abstract fun unlockStatusDao(): ThemeGoodsUnlockDao

    abstract fun watermarkStatusDao(): ThemeGoodsUnlockDao

    companion object {
        /** The app's database, built on first use (app.user.AppUtils.getDatabase). */
        @JvmStatic
        fun getInstance(): AppDataBase = app.user.AppUtils.getDatabase()

        @JvmField
        @Volatile
        var instance: AppDataBase? = null

        /**
         * Version n to n + 1. Which tables each old version held is not recorded here, so every
         * step creates the tables of the current schema that the file lacks; rows already stored
         * are kept.
         */
        private fun createMissingTables(startVersion: Int): Migration = object : Migration(startVersion, startVersion + 1) {
            override fun migrate(connection: SQLiteConnection) {
                AppDataBaseOpenCallback(AppDataBase_Impl()).createAllTables(connection)
            }
        }

        @JvmField val MIGRATION_1 = createMissingTables(1)
        @JvmField val MIGRATION_2 = createMissingTables(2)
        @JvmField val MIGRATION_3 = createMissingTables(3)
        @JvmField val MIGRATION_4 = createMissingTables(4)
        @JvmField val MIGRATION_5 = createMissingTables(5)
        @JvmField val MIGRATION_6 = createMissingTables(6)
        @JvmField val MIGRATION_7 = createMissingTables(7)
        @JvmField val MIGRATION_8 = createMissingTables(8)
        @JvmField val MIGRATION_9 = createMissingTables(9)
        @JvmField val MIGRATION_10 = createMissingTables(10)
        @JvmField val MIGRATION_11 = createMissingTables(11)
    }
}
