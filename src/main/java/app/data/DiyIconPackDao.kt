package app.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.handlers.SwitchInvoker
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity

/** The DIY icon packs; rows are written through insertAdapter inside a transaction on db. */
class DiyIconPackDao(
    val db: RoomDatabase,
) {
    val insertAdapter = DatabaseCallback(this, 1)

    /** Deletes the packs of [keys] (SelectedItemsCoroutine). */
    suspend fun delete(keys: List<String>) {
        performSuspending(db, false, true) { connection ->
            keys.forEach { key -> connection.prepare("DELETE FROM diyIconPack WHERE _key = ?").use { it.bindText(1, key); it.step() } }
        }
    }

    /** Every pack, the highest key first. */
    @Suppress("UNCHECKED_CAST")
    fun observeAll(): LiveData<List<DiyIconPackEntity>> =
        db.invalidationTracker.createLiveData(arrayOf("diyIconPack"), false, SwitchInvoker(27)) as LiveData<List<DiyIconPackEntity>>
}
