/*
 * Runs as the query block of FavoriteResDao's per-key LiveData, so it reruns each time the
 * favoriteRes table changes.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity

// the favourite with this key, or null when it is not liked
class FavoriteQuery(
    val key: String,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _sql: String = "SELECT * FROM favoriteRes WHERE `key` = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.bindText(1, key)
            // Column indices are resolved by name in this fixed order, and text(i) and int(i)
            // index into the list: position 0 is the key and positions 7 to 9 are the numbers.
            val _columnIndices: List<Int> = listOf(
                "key", "packageUrl", "thumb", "previewLong", "previewShort", "previewSmall", "previewLarger", "isFree",
                "type", "widgetType", "storageKey", "controlCenterThumb", "livewallaperThumb", "themeThumb",
            ).map { getColumnIndexOrThrow(_stmt, it) }
            // Nullable columns are checked with isNull first, and those holding NULL become null
            // without calling getText.
            fun text(i: Int): String? = if (_stmt.isNull(_columnIndices[i])) null else _stmt.getText(_columnIndices[i])
            fun int(i: Int): Int = _stmt.getLong(_columnIndices[i]).toInt()
            // Only the first matching row is read, and the key is read without a null check.
            return if (!_stmt.step()) null else FavoriteResEntity(
                _stmt.getText(_columnIndices[0]), text(1), text(2), text(3), text(4), text(5), text(6),
                int(7), int(8), int(9), text(10), text(11), text(12), text(13),
            )
        } finally {
            // The statement is closed in finally, including when a column lookup throws.
            _stmt.close()
        }
    }
}
