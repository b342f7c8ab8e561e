/*
 * Deletes or loads one myWidget row identified by source key, size and position. It is a Function1
 * over a SQLiteConnection that WidgetDao passes to performSuspending. The constructor used fixes
 * mode: the three-argument one gives 0 (delete) and the one that also takes a WidgetDao gives 1
 * (load). Both branches prepare their own statement and close it in finally. Delete returns Unit
 * and load returns a MyWidgetEntity or null.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import app.converters.SdkLogger
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class WidgetQuery : Function1<SQLiteConnection, Any?> {
    /**
     * Only the constructors set mode. invoke treats 0 as delete and any other value as load.
     */
    val mode: Int
    val sourceKey: String
    val size: Int
    val position: Int

    // Deletes the matching widget row
    constructor(sourceKey: String, size: Int, position: Int) {
        mode = 0
        this.sourceKey = sourceKey
        this.size = size
        this.position = position
    }

    // Loads the matching widget row
    constructor(sourceKey: String, size: Int, position: Int, dao: WidgetDao) {
        mode = 1
        this.sourceKey = sourceKey
        this.size = size
        this.position = position
    }

    override fun invoke(_connection: SQLiteConnection): Any? = when (mode) {
        0 -> {
            // Placeholders are bound in the order source_key, size, position.
            val _sql: String = "DELETE FROM myWidget Where source_key = ? AND  size = ? AND  position = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sourceKey)
                _argIndex = 2
                _stmt.bindLong(_argIndex, size.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, position.toLong())
                // step runs the DELETE once. Its return is not used because a DELETE produces no
                // row.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        else -> {
            // The WHERE clause here lists position before size, so this branch binds position
            // second and size third, the reverse of the delete branch.
            val _sql: String = ("\n" +
                    "        SELECT *\n" +
                    "        FROM myWidget\n" +
                    "        Where source_key = ? AND  position = ?  AND  size = ?\n" +
                    "        ")
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sourceKey)
                _argIndex = 2
                _stmt.bindLong(_argIndex, position.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, size.toLong())
                // Indexes are found by column name, which tolerates column reordering but throws
                // on a missing column.
                val _columnIndexOfSourceKey: Int = getColumnIndexOrThrow(_stmt, "source_key")
                val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfFlipInterval: Int = getColumnIndexOrThrow(_stmt, "flipInterval")
                val _columnIndexOfPicList: Int = getColumnIndexOrThrow(_stmt, "picList")
                val _columnIndexOfWatermarked: Int = getColumnIndexOrThrow(_stmt, "watermarked")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // Only the first matching row is used, and no match gives null.
                val _result: MyWidgetEntity?
                if (_stmt.step()) {
                    val _tmpSourceKey: String
                    _tmpSourceKey = _stmt.getText(_columnIndexOfSourceKey)
                    val _tmpPosition: Int
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpSize: Int
                    _tmpSize = _stmt.getLong(_columnIndexOfSize).toInt()
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    val _tmpFlipInterval: Int
                    _tmpFlipInterval = _stmt.getLong(_columnIndexOfFlipInterval).toInt()
                    val _tmpPicList: List<String>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfPicList)
                    // picList is stored as one text value and converted to a List<String> by
                    // SdkLogger.parseList.
                    _tmpPicList = SdkLogger.parseList(_tmp)
                    val _tmpWatermarked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfWatermarked).toInt()
                    // watermarked is stored as an integer, and any non-zero value becomes true.
                    _tmpWatermarked = _tmp_1 != 0
                    _result = MyWidgetEntity(_tmpSourceKey, _tmpPosition, _tmpSize, _tmpType, _tmpFlipInterval, _tmpPicList, _tmpWatermarked).apply {
                        // id is assigned after construction because the constructor does not take
                        // it.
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
    }
}
