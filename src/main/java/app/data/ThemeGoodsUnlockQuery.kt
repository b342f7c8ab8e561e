/*
 * Reads theme_goods_unlock_status rows for one source key and maps each to
 * ThemeGoodsUnlockStatusEntity. Mode 0 matches gName exactly and every other mode treats it as a
 * LIKE pattern. It is a Function1 over a SQLiteConnection, so a Room helper such as createLiveData
 * can supply the connection. ThemeGoodsUnlockDao builds it with mode 0 for a single status and
 * mode 1 for a list. Each branch prepares its own statement, binds sourceKey then gName, reads,
 * and closes the statement in finally.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// mode 0 finds the single row with the exact gName; any other mode lists rows whose gName matches a LIKE pattern
class ThemeGoodsUnlockQuery(
    val sourceKey: String,
    val gName: String,
    val mode: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? = when (mode) {
        0 -> {
            val _sql: String = ("\n" +
                    "        SELECT *\n" +
                    "        FROM theme_goods_unlock_status\n" +
                    "        WHERE source_key =? and gName = ?\n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sourceKey)
                _argIndex = 2
                _stmt.bindText(_argIndex, gName)
                // Indexes are looked up by column name, so a missing column throws instead of
                // yielding wrong data.
                val _columnIndexOfSourceKey: Int = getColumnIndexOrThrow(_stmt, "source_key")
                val _columnIndexOfGName: Int = getColumnIndexOrThrow(_stmt, "gName")
                val _columnIndexOfIsAdLocked: Int = getColumnIndexOrThrow(_stmt, "isAdLocked")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // Only the first matching row is read. No match gives null, which observers
                // receive as the value.
                val _result: ThemeGoodsUnlockStatusEntity?
                if (_stmt.step()) {
                    val _tmpSourceKey: String
                    _tmpSourceKey = _stmt.getText(_columnIndexOfSourceKey)
                    val _tmpGName: String
                    _tmpGName = _stmt.getText(_columnIndexOfGName)
                    val _tmpIsAdLocked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAdLocked).toInt()
                    // isAdLocked is stored as an integer: 0 is false and any other value is true.
                    _tmpIsAdLocked = _tmp != 0
                    _result = ThemeGoodsUnlockStatusEntity(_tmpSourceKey, _tmpGName, _tmpIsAdLocked).apply {
                        // id is set after construction because the constructor takes only the
                        // source key, name and lock flag. The stored Long is narrowed to Int.
                        id = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            val _sql: String = ("\n" +
                    "        SELECT *\n" +
                    "        FROM theme_goods_unlock_status\n" +
                    "        WHERE source_key =? and gName like ?\n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sourceKey)
                _argIndex = 2
                // gName is bound unchanged as the LIKE pattern, so % and _ in it act as wildcards.
                // "widget%" matches every name starting with widget, and a name without wildcards
                // matches only itself, ignoring ASCII case as SQLite's LIKE does.
                _stmt.bindText(_argIndex, gName)
                val _columnIndexOfSourceKey: Int = getColumnIndexOrThrow(_stmt, "source_key")
                val _columnIndexOfGName: Int = getColumnIndexOrThrow(_stmt, "gName")
                val _columnIndexOfIsAdLocked: Int = getColumnIndexOrThrow(_stmt, "isAdLocked")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // When nothing matches, the result is an empty list, never null.
                val _result: MutableList<ThemeGoodsUnlockStatusEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ThemeGoodsUnlockStatusEntity
                    val _tmpSourceKey: String
                    _tmpSourceKey = _stmt.getText(_columnIndexOfSourceKey)
                    val _tmpGName: String
                    _tmpGName = _stmt.getText(_columnIndexOfGName)
                    val _tmpIsAdLocked: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsAdLocked).toInt()
                    _tmpIsAdLocked = _tmp != 0
                    _item = ThemeGoodsUnlockStatusEntity(_tmpSourceKey, _tmpGName, _tmpIsAdLocked).apply {
                        id = _stmt.getLong(_columnIndexOfId).toInt()
                    }
                    _result.add(_item)
                }
                _result
            } finally {
                // finally closes the statement however the loop ends.
                _stmt.close()
            }
        }
    }
}
