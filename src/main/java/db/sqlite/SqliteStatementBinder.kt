package db.sqlite

import android.database.sqlite.SQLiteProgram
import database.ResponseWriter

/**
 * Forwards every call unchanged to the wrapped SQLiteProgram, so bind indexes are 1-based as
 * SQLite expects.
 */
open class SqliteStatementBinder(@JvmField val delegate: SQLiteProgram) : ResponseWriter {

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, bytes: ByteArray) {
        delegate.bindBlob(index, bytes)
    }

    /**
     * The interface passes value before index, so the arguments are swapped here to match
     * SQLiteProgram's index-first order.
     */
    final override fun bindDouble(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun close() {
        delegate.close()
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

}
