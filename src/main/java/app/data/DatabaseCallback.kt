/*
 * One insert adapter class serves two tables, with kind choosing both the SQL and the binding, so
 * the two when blocks must stay in step. Kind 1 casts the entity to DiyIconPackEntity and any
 * other kind casts it to MyWidgetEntity, so a mismatched entity throws ClassCastException. For
 * myWidget, bind reaches back into dao, which must then be a WidgetDao, to encode picList with its
 * converter.
 */
package app.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

/**
 * The insert adapters whose columns go through a converter; kind picks the table: 1 diyIconPack
 * (pack as JSON), 2 myWidget (picList through the WidgetDao's converter). dao is the DAO that
 * holds the adapter.
 */
class DatabaseCallback(@JvmField val dao: Any, @JvmField val kind: Int) : EntityInsertAdapter<Any>() {

    /**
     * Any kind other than 1 falls to the myWidget query, not only kind 2.
     */
    override fun createQuery(): String = when (kind) {
        1 -> "INSERT OR REPLACE INTO `diyIconPack` (`_key`,`pack`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `myWidget` (`source_key`,`position`,`size`,`type`,`flipInterval`,`picList`,`watermarked`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"
    }

    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            1 -> with(entity as DiyIconPackEntity) {
                statement.bindText(1, key)
                // A null pack is bound as SQL NULL; any other pack is stored as Gson JSON.
                statement.bindTextOrNull(2, pack?.let { Gson().toJson(it) })
            }
            else -> with(entity as MyWidgetEntity) {
                statement.bindText(1, key)
                statement.bindLong(2, position.toLong())
                statement.bindLong(3, size.toLong())
                statement.bindLong(4, type.toLong())
                statement.bindLong(5, flipInterval.toLong())
                statement.bindText(6, (dao as WidgetDao).cache.fromList(picList))
                statement.bindLong(7, if (watermarked) 1L else 0L)
                // The id is bound last to match nullif(?, 0), so an id of 0 is stored as NULL
                // rather than 0.
                statement.bindLong(8, id.toLong())
            }
        }
    }
}
