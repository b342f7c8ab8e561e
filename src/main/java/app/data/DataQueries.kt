package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetWidgetBackgroundEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.PetWidgetStyleEntity

/** Lookups of the pet feature's rows: statuses by id, pets by type, widget styles and backgrounds by key. */
object DataQueries {
    /** The pet statuses whose id is among [ids]. */
    @JvmStatic
    suspend fun petStatuses(ids: List<String>): List<PetStatusEntity> = rows("petStatus", "id", ids) {
        PetStatusEntity(
            text("id"), text("nickName"), text("parentName"), text("smallWidgetStyle"), text("smallWidgetBackground"),
            text("mediumWidgetStyle"), text("mediumWidgetBackground"), text("largeWidgetStyle"), text("largeWidgetBackground"),
            int("hungry"), int("dirty"), int("urination"), int("incubationSuccessful"), int("petType"), long("reducedTime"),
            int("makeWish"), long("lastHungryUpdateTime"), long("lastDirtyUpdateTime"), long("lastUrinationUpdateTime"),
            int("installWidget"), int("modifyWatchAd"), int("normalModifyOpportunity"), int("incubationGift"), int("widgetGift"),
        )
    }

    /** The pets of [type]. */
    @JvmStatic
    suspend fun petsOfType(type: Int): List<PetEntity> = rows("pet", "type", listOf(type)) {
        PetEntity(text("key"), text("originName"), int("level"), int("type"), text("thumbUrl"), text("packageUrl"), text("favoriteFoodKeys"))
    }

    /** The pet widget styles whose key is among [keys]. */
    @JvmStatic
    suspend fun widgetStyles(keys: List<String>): List<PetWidgetStyleEntity> = rows("petWidgetStyle", "key", keys, sized(::PetWidgetStyleEntity))

    /** The pet widget backgrounds whose key is among [keys]. */
    @JvmStatic
    suspend fun widgetBackgrounds(keys: List<String>): List<PetWidgetBackgroundEntity> =
        rows("petWidgetBackground", "key", keys, sized(::PetWidgetBackgroundEntity))

    /** A row of a size table (styles and backgrounds): its key, name, level and the small, medium and large URLs. */
    private fun <T> sized(make: (String, String, Int, String, String, String) -> T): Row.() -> T =
        { make(text("key"), text("name"), int("level"), text("small"), text("medium"), text("large")) }

    /** The rows of [table] whose [column] is among [values] (numbers bound as integers, the rest as text), each made by [read]. */
    private suspend fun <T> rows(table: String, column: String, values: List<Any>, read: Row.() -> T): List<T> {
        if (values.isEmpty()) return emptyList()
        val marks = values.joinToString(",") { "?" }
        return performSuspending(AppUtils.getDatabase(), true, false) { connection ->
            connection.prepare("SELECT * FROM `$table` WHERE `$column` IN ($marks)").use { statement ->
                values.forEachIndexed { i, value -> if (value is Number) statement.bindLong(i + 1, value.toLong()) else statement.bindText(i + 1, value.toString()) }
                val row = Row(statement)
                val found = ArrayList<T>()
                while (statement.step()) found.add(row.read())
                found
            }
        }
    }

    /** The current row of [statement], its columns read by name. */
    private class Row(val statement: SQLiteStatement) {
        fun text(name: String): String = statement.getText(getColumnIndexOrThrow(statement, name))
        fun long(name: String): Long = statement.getLong(getColumnIndexOrThrow(statement, name))
        fun int(name: String): Int = long(name).toInt()
    }
}
