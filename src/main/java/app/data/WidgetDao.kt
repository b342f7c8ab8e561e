/*
 * Stores and reads rows of the myWidget table. Writes and one-off reads run through
 * performSuspending, with WidgetQuery doing the delete and the single-row lookup.
 * getByTypeWidgetCard builds LiveData that queries again whenever myWidget changes. Both read
 * paths turn the picList text into a list with SdkLogger.parseList.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.converters.SdkLogger
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

class WidgetDao(
    val database: RoomDatabase
) {
    val cache = SdkLogger(5)
    val insertAdapter = DatabaseCallback(this, 2)

    /** A widget with the same source key, position and size replaces the stored one. */
    suspend fun insertWidget(widget: MyWidgetEntity) {
        performSuspending(database, false, true) { insertAdapter.insert(it, widget) }
    }

    /**
     * Runs as a read-only call without a transaction. The four-argument WidgetQuery constructor
     * selects the load branch, and the result is cast to MyWidgetEntity?, which is null when no
     * row matches. Note the argument order sourceKey, size, position.
     */
    suspend fun getWidget(sourceKey: String, position: Int, size: Int): MyWidgetEntity? =
        performSuspending(database, true, false, WidgetQuery(sourceKey, size, position, this)) as MyWidgetEntity?

    suspend fun delete(sourceKey: String, position: Int, size: Int) {
        // The three-argument constructor selects the delete branch, run as a write inside a
        // transaction. Deleting a row that is not there changes nothing.
        performSuspending(database, false, true, WidgetQuery(sourceKey, size, position))
    }

    /** My widgets of [size], newest first, again after each change of the table. */
    @Suppress("UNCHECKED_CAST")
    fun getByTypeWidgetCard(size: Int): LiveData<List<MyWidgetEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("myWidget"), false) { connection ->
            connection.prepare("SELECT * FROM myWidget WHERE size = ? ORDER BY id DESC").use { statement ->
                statement.bindLong(1, size.toLong())
                val list = ArrayList<MyWidgetEntity>()
                // column looks up the index by name on every call, so each row repeats the
                // lookups, with the same result each time.
                val column = { name: String -> getColumnIndexOrThrow(statement, name) }
                while (statement.step()) {
                    list.add(
                        MyWidgetEntity(
                            statement.getText(column("source_key")), statement.getLong(column("position")).toInt(),
                            statement.getLong(column("size")).toInt(), statement.getLong(column("type")).toInt(),
                            statement.getLong(column("flipInterval")).toInt(), SdkLogger.parseList(statement.getText(column("picList"))),
                            statement.getLong(column("watermarked")) != 0L,
                        ).apply { id = statement.getLong(column("id")).toInt() }
                    )
                }
                // The list is returned from use, which closes the statement after the loop or when
                // an exception is thrown.
                list
            }
        } as LiveData<List<MyWidgetEntity>>
}
