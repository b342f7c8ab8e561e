package app.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPackList

/** The DIY icon packs; rows are written through insertAdapter inside a transaction on db. */
class DiyIconPackDao(
    val db: RoomDatabase,
) {
    val insertAdapter = DatabaseCallback(this, 1)

    /** Every pack, the highest key first. */
    fun observeAll(): LiveData<List<DiyIconPackEntity>> =
        db.invalidationTracker.createLiveData(arrayOf("diyIconPack"), false) { _connection ->
            val _statement = _connection.prepare("\n        SELECT *\n        FROM diyIconPack\n        Order by _key DESC\n        ")
            try {
                val _columnIndexOfKey = getColumnIndexOrThrow(_statement, "_key")
                val _columnIndexOfPack = getColumnIndexOrThrow(_statement, "pack")
                val _result = ArrayList<DiyIconPackEntity>()
                while (_statement.step()) {
                    val _tmp: String? = if (_statement.isNull(_columnIndexOfPack)) null else _statement.getText(_columnIndexOfPack)
                    val _tmpPack = if (_tmp == null) null else Gson().fromJson(_tmp, DiyIconPackList::class.java)
                    _result.add(DiyIconPackEntity(_statement.getText(_columnIndexOfKey), _tmpPack))
                }
                _result
            } finally {
                _statement.close()
            }
        }
}
