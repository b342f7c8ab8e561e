package app.data

import androidx.room.util.performSuspending
import app.user.AppUtils

/** Lookups of the pet feature's rows by key. */
object DataQueries {
    /** The keys among [keys] that the pet, pet widget style and pet widget background tables hold. */
    @JvmStatic
    suspend fun queryByKeys(keys: Array<String>): List<String> {
        if (keys.isEmpty()) return emptyList()
        val marks = keys.joinToString(",") { "?" }
        val sql = listOf("pet", "petWidgetStyle", "petWidgetBackground").joinToString(" UNION ") { "SELECT `key` FROM $it WHERE `key` IN ($marks)" }
        return performSuspending(AppUtils.getDatabase(), true, false) { connection ->
            connection.prepare(sql).use { statement ->
                for (table in 0 until 3) keys.forEachIndexed { i, key -> statement.bindText(table * keys.size + i + 1, key) }
                val found = ArrayList<String>()
                while (statement.step()) found.add(statement.getText(0))
                found
            }
        }
    }
}
