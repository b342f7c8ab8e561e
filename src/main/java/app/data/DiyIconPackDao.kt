package app.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.handlers.SwitchInvoker
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity

/** The DIY icon packs; rows are written through insertAdapter inside a transaction on db. */
class DiyIconPackDao(
    val db: RoomDatabase,
) {
    val insertAdapter = DatabaseCallback(this, 1)

    /** Every pack, the highest key first. */
    @Suppress("UNCHECKED_CAST")
    fun observeAll(): LiveData<List<DiyIconPackEntity>> =
        db.invalidationTracker.createLiveData(arrayOf("diyIconPack"), false, SwitchInvoker(27)) as LiveData<List<DiyIconPackEntity>>
}
