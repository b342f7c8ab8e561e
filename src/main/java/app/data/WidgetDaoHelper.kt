/*
 * Reads and writes resourceUnlockStatus rows. The observers and the one-off read delegate to
 * UnlockStatusQuery, with mode 0 for one key or 1 for a pack key. Inserts go through an
 * EntityAdapter built with 1, and deletes use a hand-written DELETE. Writes run as non-read-only
 * transactions through performSuspending, and the LiveData results re-query when
 * resourceUnlockStatus changes.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity

class WidgetDaoHelper(
    val database: RoomDatabase
) {
    val insertAdapter = EntityAdapter(1)

    /** The unlock row of this key, or null while the resource is locked. */
    @Suppress("UNCHECKED_CAST")
    fun observeUnlockStatus(key: String): LiveData<ResourceUnlockStatusEntity?> =
        database.invalidationTracker.createLiveData(arrayOf("resourceUnlockStatus"), false, UnlockStatusQuery(key, 0)) as LiveData<ResourceUnlockStatusEntity?>

    /** The unlock row of this key, or null while the resource is locked. */
    suspend fun getUnlockStatus(key: String): ResourceUnlockStatusEntity? =
        performSuspending(database, true, false, UnlockStatusQuery(key, 0)) as ResourceUnlockStatusEntity?

    @Suppress("UNCHECKED_CAST")
    fun observeWatermarkByPack(packKey: String): LiveData<List<ResourceUnlockStatusEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("resourceUnlockStatus"), false, UnlockStatusQuery(packKey, 1)) as LiveData<List<ResourceUnlockStatusEntity>>

    suspend fun insertUnlockStatus(status: ResourceUnlockStatusEntity) {
        // The adapter's insert runs on the connection that performSuspending supplies inside the
        // write transaction.
        performSuspending(database, false, true) { insertAdapter.insert(it, status) }
    }

    suspend fun deleteUnlockStatus(status: ResourceUnlockStatusEntity) {
        // Only status.key locates the row, so the entity's other fields play no part, and a key
        // with no row deletes nothing.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM `resourceUnlockStatus` WHERE `key` = ?").use { statement ->
                statement.bindText(1, status.key)
                statement.step()
            }
        }
    }
}
