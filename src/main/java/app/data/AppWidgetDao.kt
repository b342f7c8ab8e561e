/*
 * Reads and writes the appWidgets table through prepared statements on Room's connection API.
 * Inserts go through insertAdapter and deletes through a built IN query, each inside a
 * performSuspending write transaction. getAll and observeAll share readAll, and the LiveData
 * reruns it whenever the invalidation tracker reports that the table changed. picList is stored as
 * JSON text: cache.fromList encodes it on insert and SdkLogger.parseList decodes it in readAll, so
 * the two sides must keep the same format.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.converters.SdkLogger
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity

/** The appWidgets table: the widgets placed on the home screen, by the id the launcher gave them. */
class AppWidgetDao(
    val database: RoomDatabase
) {
    /**
     * Only this converter's fromList is used here, to encode picList when a row is bound.
     */
    val cache = SdkLogger(5)

    /** A row with the same widget id replaces the stored one. */
    val insertAdapter = object : EntityInsertAdapter<AppWidgetEntity>() {
        // nullif(?, 0) binds an appWidgetId of 0 as NULL instead of 0.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `appWidgets` (`appWidgetId`,`source_key`,`position`,`size`,`type`,`flipInterval`,`picList`,`watermarked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        // The bind indices 1 to 8 follow the column order in createQuery; reordering one without
        // the other puts values into the wrong columns.
        override fun bind(statement: SQLiteStatement, entity: AppWidgetEntity) {
            statement.bindLong(1, entity.appWidgetId.toLong())
            statement.bindText(2, entity.key)
            statement.bindLong(3, entity.position.toLong())
            statement.bindLong(4, entity.size.toLong())
            statement.bindLong(5, entity.type.toLong())
            statement.bindLong(6, entity.flipInterval.toLong())
            statement.bindText(7, cache.fromList(entity.picList))
            // Booleans are stored as 1 or 0, and readAll treats any non-zero value as true.
            statement.bindLong(8, if (entity.watermarked) 1L else 0L)
        }
    }

    /** All placed widgets, again after each change of the table. */
    @Suppress("UNCHECKED_CAST")
    fun observeAll(): LiveData<List<AppWidgetEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("appWidgets"), false) { readAll(it) } as LiveData<List<AppWidgetEntity>>

    /**
     * The flags ask for a read-only call without a transaction.
     */
    suspend fun getAll(): List<AppWidgetEntity> = performSuspending(database, true, false) { readAll(it) }

    suspend fun insert(widget: AppWidgetEntity) {
        // The flags ask for a write inside a transaction.
        performSuspending(database, false, true) { insertAdapter.insert(it, widget) }
    }

    suspend fun delete(appWidgetIds: List<Int>) {
        // An empty list returns before the database is touched, since "IN ()" would not be valid
        // SQL.
        if (appWidgetIds.isEmpty()) return
        // The query gets one placeholder per id. For example, [3, 7, 9] gives "?,?,?", bound as
        // 1→3, 2→7, 3→9.
        val marks = appWidgetIds.joinToString(",") { "?" }
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM appWidgets WHERE appWidgetId IN ($marks)").use { statement ->
                appWidgetIds.forEachIndexed { i, id -> statement.bindLong(i + 1, id.toLong()) }
                // A single step runs the DELETE; ids with no row are silently skipped.
                statement.step()
            }
        }
    }

    /**
     * Column indices are looked up by name once, before the loop, so the column order of SELECT *
     * does not matter; a missing column throws.
     */
    private fun readAll(connection: SQLiteConnection): List<AppWidgetEntity> =
        connection.prepare("SELECT * FROM appWidgets").use { statement ->
            val id = getColumnIndexOrThrow(statement, "appWidgetId")
            val key = getColumnIndexOrThrow(statement, "source_key")
            val position = getColumnIndexOrThrow(statement, "position")
            val size = getColumnIndexOrThrow(statement, "size")
            val type = getColumnIndexOrThrow(statement, "type")
            val flipInterval = getColumnIndexOrThrow(statement, "flipInterval")
            val picList = getColumnIndexOrThrow(statement, "picList")
            val watermarked = getColumnIndexOrThrow(statement, "watermarked")
            val list = ArrayList<AppWidgetEntity>()
            // Each step advances one row. The query has no ORDER BY, so the list comes back in
            // whatever order SQLite yields.
            while (statement.step()) {
                list.add(
                    AppWidgetEntity(
                        statement.getLong(id).toInt(), statement.getText(key), statement.getLong(position).toInt(),
                        statement.getLong(size).toInt(), statement.getLong(type).toInt(), statement.getLong(flipInterval).toInt(),
                        SdkLogger.parseList(statement.getText(picList)), statement.getLong(watermarked) != 0L,
                    )
                )
            }
            list
        }
}
