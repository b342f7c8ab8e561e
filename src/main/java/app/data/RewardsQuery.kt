/*
 * Implements Function1 over a SQLiteConnection, so a Room helper that supplies the connection can
 * run it. The mode chosen at construction picks one of two reads. Each read prepares its own
 * statement, binds the constructor values in order, reads at most one row and closes the statement
 * in finally. The meaning of the fields shifts with mode. In mode 0, type is a column value and
 * day must be a String. In any other mode, type is the whole SQL text and day must be an ArrayList
 * of Strings.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.io.Serializable

// mode 0 looks up one reward by type, bonus type and day;
// any other mode runs the given SQL and reads the first column as a flag
class RewardsQuery(
    val type: String,
    val bonusType: Int,
    val day: Serializable,
    val mode: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? = when (mode) {
        0 -> {
            val _sql: String = ("\n" +
                    "        SELECT *\n" +
                    "        FROM rewards_data\n" +
                    "        WHERE type =? And bonus_type = ? And day=?\n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, type)
                _argIndex = 2
                _stmt.bindLong(_argIndex, bonusType.toLong())
                _argIndex = 3
                // day is cast to String here, so passing an ArrayList with mode 0 throws
                // ClassCastException before the query runs.
                _stmt.bindText(_argIndex, day as kotlin.String)
                // Column indexes are resolved by name from the SELECT * result, so a renamed or
                // dropped column throws here rather than reading the wrong column.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfBonusType: Int = getColumnIndexOrThrow(_stmt, "bonus_type")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfExpiredTime: Int = getColumnIndexOrThrow(_stmt, "expired_time")
                val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
                // Only the first row is read: if several rows share the type, bonus type and day,
                // the rest are ignored, and no match yields null.
                val _result: RewardsEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOrigin: Int
                    // Integer columns come back as Long and are narrowed with toInt, which keeps
                    // only the low 32 bits of values outside the Int range.
                    _tmpOrigin = _stmt.getLong(_columnIndexOfOrigin).toInt()
                    val _tmpCount: Int
                    _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpTime: Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpBonusType: Int
                    _tmpBonusType = _stmt.getLong(_columnIndexOfBonusType).toInt()
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpExpiredTime: Long
                    _tmpExpiredTime = _stmt.getLong(_columnIndexOfExpiredTime)
                    val _tmpUploaded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfUploaded).toInt()
                    // uploaded is stored as an integer, so 0 becomes false and any other value,
                    // such as 2, becomes true.
                    _tmpUploaded = _tmp != 0
                    _result = RewardsEntity(_tmpId, _tmpOrigin, _tmpCount, _tmpType, _tmpTime, _tmpBonusType, _tmpDay, _tmpExpiredTime, _tmpUploaded)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when binding, the column
                // lookup or reading throws.
                _stmt.close()
            }
        }
        else -> {
            // Here type holds the SQL itself, so the caller's text must take bonusType at its
            // first placeholder and one item of day at each placeholder after it.
            val _stmt: SQLiteStatement = _connection.prepare(type)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, bonusType.toLong())
                _argIndex = 2
                // Items are bound from index 2 upward in list order, so a list of three strings
                // fills placeholders 2, 3 and 4. An empty list binds nothing beyond bonusType.
                for (_item in day as ArrayList<*>) {
                    _stmt.bindText(_argIndex, _item as String)
                    _argIndex++
                }
                val _result: Boolean?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = if (_tmp == null) null else _tmp != 0
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
