package app.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.converters.SdkLogger
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

class WidgetDao(
    val database: RoomDatabase
) {
    /**
     * Both helpers are created once per DAO instance and are never replaced.
     */
    val cache = SdkLogger(5)
    val insertAdapter = DatabaseCallback(this, 2)

    /** A widget with the same source key, position and size replaces the stored one. */
    suspend fun insertWidget(widget: MyWidgetEntity) {
        performSuspending(database, false, true) { insertAdapter.insert(it, widget) }
    }

    suspend fun getWidget(sourceKey: String, position: Int, size: Int): MyWidgetEntity? =
        performSuspending(database, true, false, WidgetQuery(sourceKey, size, position, this)) as MyWidgetEntity?

    suspend fun delete(sourceKey: String, position: Int, size: Int) {
        performSuspending(database, false, true, WidgetQuery(sourceKey, size, position))
    }
}
