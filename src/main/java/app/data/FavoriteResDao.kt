/*
 * Wraps the favoriteRes table. Inserts go through EntityAdapter kind 0 and deletes through a keyed
 * statement, each inside a performSuspending write transaction. Reads come as LiveData that the
 * invalidation tracker refreshes on each change of the table: the full list, or a single row by
 * key through FavoriteQuery.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.handlers.SwitchInvoker
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity

/** The favourites (likes) table; AppDataBase.getFavoriteRepository() hands it out. */
class FavoriteResDao(
    val database: RoomDatabase,
) {
    /**
     * Kind 0 is the favoriteRes adapter, which inserts with OR REPLACE.
     */
    val insertAdapter = EntityAdapter(0)

    @Suppress("UNCHECKED_CAST")
    fun observeFavorites(): LiveData<List<FavoriteResEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("favoriteRes"), false, SwitchInvoker(28)) as LiveData<List<FavoriteResEntity>>

    /**
     * Emits null while no row has this key, then the row once one is inserted.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeFavoritesByKey(key: String): LiveData<FavoriteResEntity?> =
        database.invalidationTracker.createLiveData(arrayOf("favoriteRes"), false, FavoriteQuery(key)) as LiveData<FavoriteResEntity?>

    /**
     * The flags ask for a write inside a transaction.
     */
    suspend fun insertFavoriteResEntity(favorite: FavoriteResEntity) {
        performSuspending(database, false, true) { insertAdapter.insert(it, favorite) }
    }

    /** Liking a resource again replaces its row. */
    suspend fun addFavoriteResEntity(favorite: FavoriteResEntity) = insertFavoriteResEntity(favorite)

    /**
     * Deletes by key only; the other fields of favorite are ignored.
     */
    suspend fun deleteFavoriteResEntity(favorite: FavoriteResEntity) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `favoriteRes` WHERE `key` = ?").use { statement ->
                statement.bindText(1, favorite.key)
                // A single step runs the delete; a key with no row deletes nothing and raises no
                // error.
                statement.step()
            }
        }
    }
}
