/*
 * Robolectric tests that write rows into the app's Room database through its view models, DAOs and
 * raw connection blocks, close it, reopen it from the same file and check what is still there.
 * Before each test Room's multi-instance invalidation service is bound to the Robolectric
 * application. After each test the open instance is closed and AppDataBase.instance is cleared, so
 * the next open() builds a new database. Reads go through LiveData, which await() drains by idling
 * the main looper, while tables() reads sqlite_master straight from the file. The second test
 * plants a version 9 file before the first open, so Room has to migrate it.
 */
package com.live.wallpaper.theme.background.launcher.free.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.fragment.app.FragmentActivity
import app.user.AppUtils
import app.viewmodel.FavoriteModel
import app.viewmodel.ResourceViewModel
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import org.robolectric.Robolectric
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.dispatch3.CallbackDispatcher
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import org.robolectric.RuntimeEnvironment
import app.data.RewardsQuery
import app.data.RewardsStatement
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPack
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPackList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {
    /**
     * The Robolectric application; getDatabasePath resolves theme_app.db against its data
     * directory.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    // The app's database, as app.user.AppUtils.getDatabase() builds it; the process keeps one.
    private fun open(): AppDataBase = AppUtils.getDatabase()

    /**
     * Holds the instance a test opened last, so close() can release it even when an assertion
     * fails partway through; stays null when a test never opens one.
     */
    private var db: AppDataBase? = null

    @Before
    @OptIn(ExperimentalRoomApi::class)
    fun bindInvalidationService() {
        // The host's side of bindService: hands Room's MultiInstanceInvalidationService binder out.
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        val name = ComponentName(context, MultiInstanceInvalidationService::class.java)
        // Robolectric answers any bindService for this exact component name with the binder
        // returned by onBind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service.onBind(Intent()))
    }

    @After
    fun close() {
        // When a test never opened a database, db is null and nothing is closed.
        db?.close()
        // Without this reset the next AppUtils.getDatabase() could hand back the instance that was
        // just closed.
        AppDataBase.instance = null
    }

    /**
     * Observes forever and keeps running main-looper tasks, for up to 10 seconds, until the first
     * value arrives. The private sentinel `none` tells "nothing delivered yet" apart from a
     * delivered null, so lookups that find no row return null instead of spinning until the
     * deadline.
     */
    private fun <T> LiveData<T>.await(): T {
        val none = Any()
        var value: Any? = none
        val observer = Observer<T> { value = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (value === none && System.currentTimeMillis() < deadline) {
            // LiveData delivers on the main looper, so idling it runs the pending dispatch; the
            // short sleep gives Room's background query time to finish between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun tables(): Set<String> {
        // Opens the file read-only, outside Room, so the result reflects the schema that is
        // actually on disk.
        val file = SQLiteDatabase.openDatabase(context.getDatabasePath("theme_app.db").path, null, SQLiteDatabase.OPEN_READONLY)
        return file.use {
            // generateSequence stops at the first null, which comes when moveToNext returns false
            // after the last table name.
            it.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            }
        }
    }

    @Test
    fun rowsWrittenByTheAppSurviveARestart() {
        val first = open().also { db = it }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val brief = SourceBrief(key = "w1", storageKey = "store", thumb = "thumb", isFree = false, sourceType = 4)
        // The row that likeSource is expected to write for `brief`: the same key, thumb,
        // storageKey and type 4, with the other columns left empty.
        val favorite = FavoriteResEntity("w1", null, "thumb", null, null, null, null, 0, 4, 0, "store", null, null, null)
        runBlocking {
            FavoriteModel(RuntimeEnvironment.getApplication()).likeSource(activity, brief)
            // The stored key is the type prefix plus the resource key, as the lookup of
            // Wallpaperw1 below expects.
            ResourceViewModel(RuntimeEnvironment.getApplication()).unlockWallpaper(0, "w1")
            ResourceViewModel.insertWatermark("pack/icon1")
            // Too few coins: the unlock throws before its row is written.
            assertTrue(runCatching { ResourceViewModel(RuntimeEnvironment.getApplication()).unlockLive(50, "l1") }.isFailure)
            first.widgetDao().insertWidget(MyWidgetEntity("widget1", position = 2, size = 3, type = 17, picList = listOf("a.png", "b.png")))
        }
        val pack = DiyIconPackEntity("pack1", DiyIconPackList(listOf(DiyIconPack("Camera", "camera.png"))))
        // These calls run on an IO worker instead of the test thread, which Robolectric treats as
        // the main looper thread.
        runBlocking(Dispatchers.IO) {
            // The third constructor argument, 50, is the count that the query after the restart
            // reads back.
            first.rewardsDao().insertReward(RewardsEntity("r1", 1, 50, "bonus", 10L, 19, "2024-05-01", 0L, false))
            // As IconDiyFragment saves a pack: kind 8 of the merged callback, in a transaction.
            performSuspending(first.diyIconPackDao().db, false, true, CallbackDispatcher(8, first.diyIconPackDao(), pack))
            // Read back after the restart as a ThemeGoodsUnlockStatusEntity for t1/widget1 whose
            // isAdLocked is false.
            first.unlockDao().insertUnlockStatus("t1", "widget1")
        }
        first.close()
        // Both steps are needed so that the second open() reads the file from disk rather than
        // returning the old object.
        AppDataBase.instance = null

        val reopened = open().also { db = it }
        // Exactly these 20 tables must exist. The filter drops SQLite, Room and Android
        // bookkeeping tables, so adding, dropping or renaming an entity table makes this fail.
        assertEquals(
            setOf(
                "rewardad_unlock_status", "theme_unlock_status", "rewards_data", "appWidgets", "myWidget", "diyIconPack",
                "theme_goods_unlock_status", "pet", "petGoods", "petStatus", "petUserInfo", "petWidgetStyle",
                "petWidgetBackground", "petBackground", "thanksgivingDailyTask", "thanksgivingInstallThemeRecords",
                "thanksgivingPrizeRecord", "thanksgivingTheme", "resourceUnlockStatus", "favoriteRes",
            ),
            tables().filterNot { it.startsWith("sqlite_") || it.startsWith("room_") || it == "android_metadata" }.toSet(),
        )
        assertEquals(favorite, FavoriteModel.observeFavoriteByKey("w1").await())
        assertEquals(listOf(favorite), FavoriteModel.observeFavorites().await())
        // This only passes because await() returns a delivered null instead of waiting for a
        // non-null value.
        assertNull(FavoriteModel.observeFavoriteByKey("w2").await())
        assertEquals(ResourceUnlockStatusEntity("Wallpaperw1"), ResourceViewModel.observeUnlockStatus("Wallpaperw1").await())
        // There is no row for l1, because the failed unlockLive threw before it wrote anything.
        assertNull(ResourceViewModel.observeUnlockStatus("Livel1").await())
        // The row stored as Watermarkpack/icon1 is expected to come back when querying the
        // watermark by "pack".
        assertEquals(listOf(ResourceUnlockStatusEntity("Watermarkpack/icon1")), ResourceViewModel.observeWatermarkByPack("pack").await())
        val widget = runBlocking { reopened.widgetDao().getWidget("widget1", 2, 3) }!!
        assertEquals(listOf("a.png", "b.png"), widget.picList)
        assertEquals(17, widget.type)
        // The entity was built without an id, so a positive id here shows the database assigned
        // one on insert.
        assertTrue(widget.id > 0)
        assertEquals(pack, reopened.diyIconPackDao().observeAll().await().single())
        val goods = reopened.unlockStatusDao().observeUnlockStatus("t1", "widget1").await() as ThemeGoodsUnlockStatusEntity
        assertEquals(false, goods.isAdLocked)
        assertNull(reopened.unlockStatusDao().observeUnlockStatus("t1", "widget2").await())
        // Each LiveData made by createLiveData re-runs its block when rewards_data is invalidated.
        val ledger = reopened.rewardsDao().database.invalidationTracker
        assertEquals(50, (ledger.createLiveData(arrayOf("rewards_data"), false, RewardsQuery("bonus", 19, "2024-05-01", 0)).await() as RewardsEntity).count)
        // The statement runs on a writable connection inside a transaction (read-only false,
        // transaction true) and adds 20 to r1, which the next assertion checks.
        runBlocking(Dispatchers.IO) { performBlocking(reopened, false, true, RewardsStatement("r1", 20, 2)) }
        // The count moves from 50 to 70, which is the 20 passed in the statement above added to
        // the stored 50.
        assertEquals(70, (ledger.createLiveData(arrayOf("rewards_data"), false, RewardsStatement("bonus", 19, 3)).await() as List<*>).filterIsInstance<RewardsEntity>().single().count)

        runBlocking { reopened.widgetDao().delete("widget1", 2, 3) }
        assertNull(runBlocking { reopened.widgetDao().getWidget("widget1", 2, 3) })
        // Removing the favorite has to clear the key lookup, so the next await sees a delivered
        // null.
        runBlocking { FavoriteModel(RuntimeEnvironment.getApplication()).removeFavorite(favorite) }
        assertNull(FavoriteModel.observeFavoriteByKey("w1").await())
    }

    @Test
    fun anOlderDatabaseIsMigratedAndKeepsItsRows() {
        val path = context.getDatabasePath("theme_app.db").apply { parentFile!!.mkdirs() }.path
        SQLiteDatabase.openOrCreateDatabase(path, null).use {
            it.execSQL("CREATE TABLE `resourceUnlockStatus` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))")
            it.execSQL("INSERT INTO resourceUnlockStatus VALUES ('Livel1')")
            // Sets SQLite's user_version, which Room reads as the schema version and migrates up
            // from.
            it.version = 9
        }
        val migrated = open().also { db = it }
        // The row inserted under the old schema survives the migration unchanged.
        assertEquals(ResourceUnlockStatusEntity("Livel1"), migrated.getWidgetDaoHelper().observeUnlockStatus("Livel1").await())
        // Tables that the version 9 file lacked are created by the migration path.
        assertTrue(tables().containsAll(listOf("favoriteRes", "myWidget", "rewards_data", "diyIconPack")))
    }
}
