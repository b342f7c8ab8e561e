/*
 * Gives access to theme_goods_unlock_status rows. Two observers wrap ThemeGoodsUnlockQuery in
 * LiveData that re-runs when that table changes. The insert builds a new status with isAdLocked
 * false and hands it to a SwitchingInvokeFunction inside a suspending write transaction.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.dispatch3.CallbackDispatcher as SwitchingInvokeFunction
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity

class ThemeGoodsUnlockDao(
    val database: RoomDatabase,
) {
    val insertAdapter = EntityAdapter(5)

    fun observeUnlockStatus(key:String, gName:String): LiveData<Any?> {
        // Mode 0 yields one entity or null, so the LiveData value is a single
        // ThemeGoodsUnlockStatusEntity? despite its Any? type.
        return database.invalidationTracker.createLiveData(arrayOf("theme_goods_unlock_status"), false, ThemeGoodsUnlockQuery(key, gName, 0))
    }

    /** The unlock rows of [key] whose goods name matches the LIKE [pattern] ("widget%": its widgets). */
    fun observeUnlockStatuses(key: String, pattern: String): LiveData<Any?> =
        database.invalidationTracker.createLiveData(arrayOf("theme_goods_unlock_status"), false, ThemeGoodsUnlockQuery(key, pattern, 1))

    suspend fun insertUnlockStatus(
        sourceKey: String,
        gName: String
    ): Any? {
        val entity = ThemeGoodsUnlockStatusEntity(sourceKey, gName, false)
        // The false and true arguments make this a write run inside a transaction, and the
        // dispatcher's result is returned unchanged.
        return performSuspending(
            database,
            false,
            true,
            SwitchingInvokeFunction(14, this, entity)
        )
    }
}
