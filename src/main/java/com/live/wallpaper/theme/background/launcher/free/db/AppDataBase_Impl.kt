package com.live.wallpaper.theme.background.launcher.free.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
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

/** Room's implementation of AppDataBase, in the form Room 2.7 generates it. */
class AppDataBase_Impl : AppDataBase() {

    private val _rewardsDao: Lazy<RewardsDao> = lazy { RewardsDao(this) }

    private val _widgetDao: Lazy<WidgetDao> = lazy { WidgetDao(this) }

    private val _appWidgetDao: Lazy<AppWidgetDao> = lazy { AppWidgetDao(this) }

    private val _diyIconPackDao: Lazy<DiyIconPackDao> = lazy { DiyIconPackDao(this) }

    private val _favoriteResDao: Lazy<FavoriteResDao> = lazy { FavoriteResDao(this) }

    private val _widgetDaoHelper: Lazy<WidgetDaoHelper> = lazy { WidgetDaoHelper(this) }

    private val _themeGoodsUnlockDao: Lazy<ThemeGoodsUnlockDao> = lazy { ThemeGoodsUnlockDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = AppDataBaseOpenCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

    override fun clearAllTables() {
        super.performClear(false, *TABLES)
    }

    /** The open callback's onOpen: starts the invalidation tracker on the opened connection. */
    fun internalOnOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun rewardsDao(): RewardsDao = _rewardsDao.value

    override fun widgetDao(): WidgetDao = _widgetDao.value

    override fun appWidgetDao(): AppWidgetDao = _appWidgetDao.value

    override fun diyIconPackDao(): DiyIconPackDao = _diyIconPackDao.value

    private val _themeDao: Lazy<ThemeDao> = lazy { ThemeDao(this) }

    override fun sourceRecordDao(): ThemeDao = _themeDao.value

    override fun getFavoriteRepository(): FavoriteResDao = _favoriteResDao.value

    override fun getWidgetDaoHelper(): WidgetDaoHelper = _widgetDaoHelper.value

    override fun resourceUnlockStatusDao(): WidgetDaoHelper = _widgetDaoHelper.value

    override fun unlockDao(): ThemeGoodsUnlockDao = _themeGoodsUnlockDao.value

    override fun unlockStatusDao(): ThemeGoodsUnlockDao = _themeGoodsUnlockDao.value

    override fun watermarkStatusDao(): ThemeGoodsUnlockDao = _themeGoodsUnlockDao.value

    private companion object {
        val TABLES = arrayOf(
            "rewardad_unlock_status", "theme_unlock_status", "rewards_data", "appWidgets", "myWidget", "diyIconPack",
            "theme_goods_unlock_status", "pet", "petGoods", "petStatus", "petUserInfo", "petWidgetStyle",
            "petWidgetBackground", "petBackground", "thanksgivingDailyTask", "thanksgivingInstallThemeRecords",
            "thanksgivingPrizeRecord", "thanksgivingTheme", "resourceUnlockStatus", "favoriteRes",
        )
    }
}
