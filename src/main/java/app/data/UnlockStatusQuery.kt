package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity

// mode 0 finds the row with exactly this key; any other mode lists the rows under the key
// followed by "/", such as every icon row "Watermark<pack>/<icon>" of one pack
class UnlockStatusQuery(
    val key: String,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _sql: String = if (mode == 0) {
            "SELECT * FROM resourceUnlockStatus WHERE `key` = ?"
        } else {
            "SELECT * FROM resourceUnlockStatus WHERE `key` LIKE ? || '/%'"
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, key)
            val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
            val _result: MutableList<ResourceUnlockStatusEntity> = mutableListOf()
            while (_stmt.step()) {
                _result.add(ResourceUnlockStatusEntity(_stmt.getText(_columnIndexOfKey)))
            }
            return if (mode == 0) _result.firstOrNull() else _result
        } finally {
            _stmt.close()
        }
    }
}
