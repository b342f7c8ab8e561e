/*
 * Implements Function1 over a SQLiteConnection for three kinds of work on rewards_data, chosen by
 * caseValue. It can list the rows with a given type and bonus type, subtract an amount from one
 * row's count by id, or add an amount to it. The two data fields change meaning with the case. key
 * is the type text in the reads and the row id in the updates. value is the bonus type in the
 * reads and the amount in the updates. Reads return a MutableList, possibly empty, and updates
 * return Unit, so callers must cast the Any result to the shape of the case they asked for.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// caseValue 1 subtracts value from a reward's count, 2 adds it,
// any other case lists rewards by type and bonus type
class RewardsStatement(
    val value: Int,
    val key: String,
    val caseValue: Int,
) : Function1<SQLiteConnection, Any> {
    /**
     * The secondary constructor takes key before value and forwards to the primary one, so both
     * argument orders build the same object. The differing parameter types keep the two signatures
     * distinct.
     */
    constructor(key: String, value: Int, caseValue: Int) : this(value, key, caseValue)

    override fun invoke(_connection: SQLiteConnection): Any = when (caseValue) {
        // Case 0 and the else branch run the same SELECT and build the list the same way, so every
        // caseValue other than 1 and 2 gives the same result.
        0 -> {
            val _sql: String = ("\n" +
                    "        SELECT *\n" +
                    "        FROM rewards_data\n" +
                    "        WHERE type =? And bonus_type = ? \n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                _argIndex = 2
                _stmt.bindLong(_argIndex, value.toLong())
                // Indexes are looked up by column name, which tolerates column reordering but
                // throws if a name is missing.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfBonusType: Int = getColumnIndexOrThrow(_stmt, "bonus_type")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfExpiredTime: Int = getColumnIndexOrThrow(_stmt, "expired_time")
                val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
                val _result: MutableList<RewardsEntity> = mutableListOf<RewardsEntity>()
                // Every matching row is appended in the order SQLite returns it. The query has no
                // ORDER BY, so it does not fix that order.
                while (_stmt.step()) {
                    val _item: RewardsEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOrigin: Int
                    _tmpOrigin = _stmt.getLong(_columnIndexOfOrigin).toInt()
                    val _tmpCount: Int
                    // count is read as Long and narrowed to Int, keeping only the low 32 bits of a
                    // larger value.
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
                    // Any non-zero integer in uploaded maps to true.
                    _tmpUploaded = _tmp != 0
                    _item = RewardsEntity(_tmpId, _tmpOrigin, _tmpCount, _tmpType, _tmpTime, _tmpBonusType, _tmpDay, _tmpExpiredTime, _tmpUploaded)
                    _result.add(_item)
                }
                _result
            } finally {
                // finally closes the statement even if a column lookup or a read throws partway
                // through the rows.
                _stmt.close()
            }
        }
        // The subtraction happens inside SQL in one statement, without first reading the count:
        // count 5 and value 2 leave 3. The statement sets no lower bound, so count 1 and value 3
        // leave -2. An id that matches no row changes nothing and still returns Unit.
        1 -> {
            val _sql: String = ("\n" +
                    "        UPDATE rewards_data\n" +
                    "        SET count = count-?\n" +
                    "        WHERE id = ?\n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, value.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, key)
                // step runs the UPDATE once. Its Boolean result is not used because an UPDATE
                // yields no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Unit gives this branch a value for the Any return type.
            Unit
        }
        // Works the same as case 1 with addition: count 5 and value 2 give 7.
        2 -> {
            val _sql: String = ("\n" +
                    "        UPDATE rewards_data\n" +
                    "        SET count = count+?\n" +
                    "        WHERE id = ?\n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, value.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, key)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Unit gives this branch a value for the Any return type.
            Unit
        }
        else -> {
            val _sql: String = ("\n" +
                    "        SELECT *\n" +
                    "        FROM rewards_data\n" +
                    "        WHERE type =? And bonus_type = ? \n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, key)
                _argIndex = 2
                _stmt.bindLong(_argIndex, value.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfBonusType: Int = getColumnIndexOrThrow(_stmt, "bonus_type")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfExpiredTime: Int = getColumnIndexOrThrow(_stmt, "expired_time")
                val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
                val _result: MutableList<RewardsEntity> = mutableListOf<RewardsEntity>()
                while (_stmt.step()) {
                    val _item: RewardsEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOrigin: Int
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
                    _tmpUploaded = _tmp != 0
                    _item = RewardsEntity(_tmpId, _tmpOrigin, _tmpCount, _tmpType, _tmpTime, _tmpBonusType, _tmpDay, _tmpExpiredTime, _tmpUploaded)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
