package app.data

import a3.N_2
import a3.RoomDatabase
import app.dispatch3.SwitchingInvokeFunction
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import app.util4.b_2

class ThemeGoodsUnlockDao(
    val database: RoomDatabase,
) {
    val adapter = EntityAdapter(5)

    fun observeUnlockStatus(key:String, gName:String): N_2 {
        // Uses mode 0, so each result is at most one row for this key and gName, or null.
        return database.invalidationTracker.b(arrayOf("theme_goods_unlock_status"), ThemeGoodsUnlockQuery(key, gName, 0))
    }

    suspend fun insertUnlockStatus(
        sourceKey: String,
        gName: String
    ): Any? {
        // New rows always start with isAdLocked set to false.
        val entity = ThemeGoodsUnlockStatusEntity(sourceKey, gName, false)
        return b_2.B(
            SwitchingInvokeFunction(14, this, entity),
            database,
            false,
            true
        )
    }
}
