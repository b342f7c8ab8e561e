package app.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers as roomDropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The Room runtime pieces that AppDataBaseOpenCallback calls in the argument order and under the
 * helper names of its generated form. Each one hands on to Room (androidx.room 2.7, androidx.sqlite
 * 2.5).
 */
object RoomSchemaSupport {
    @JvmStatic
    fun readTableInfo(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)

    /** Puts a table's last column, then gives the table's (empty) foreign-key set. */
    @JvmStatic
    fun putAndCreateSet(columns: MutableMap<String, ColumnInfo>, name: String, column: ColumnInfo): MutableSet<TableInfo.ForeignKey> {
        columns[name] = column
        return HashSet()
    }

    @JvmStatic
    fun buildMessage(table: String, expected: Any, found: String, existing: Any): String = table + expected + found + existing

    @JvmStatic
    fun executeSql(param: SQLiteConnection, sql: String) = param.execSQL(sql)

    @JvmStatic
    fun dropFtsSyncTriggers(connection: SQLiteConnection) = roomDropFtsSyncTriggers(connection)
}

typealias ColumnInfo = TableInfo.Column

/** Room's TableInfo.Column, with the primary-key position first as the generated code gives it. */
fun ColumnInfo(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int) =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

typealias IndexInfo = TableInfo.Index

/** Room's TableInfo.Index, with unique last as the generated code gives it. */
fun IndexInfo(name: String, columns: List<String>, orders: List<String>, unique: Boolean) =
    TableInfo.Index(name, unique, columns, orders)

typealias ValidationResult = RoomOpenDelegate.ValidationResult

/** Room's ValidationResult; the generated code passes 0 ahead of the message and the outcome. */
@Suppress("UNUSED_PARAMETER")
fun ValidationResult(flags: Int, expectedFoundMsg: String?, isValid: Boolean) = RoomOpenDelegate.ValidationResult(isValid, expectedFoundMsg)
