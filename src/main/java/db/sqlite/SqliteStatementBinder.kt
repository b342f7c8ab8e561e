/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface by passing every
 * bind, clear and close call unchanged to delegate. The overrides are final, so subclasses can add
 * methods but cannot change how values are bound.
 */
package db.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteStatementBinder(@JvmField val delegate: SQLiteProgram) : SupportSQLiteProgram {

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, bytes: ByteArray) {
        delegate.bindBlob(index, bytes)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun clearBindings() {
        delegate.clearBindings()
    }

    /**
     * Closing releases the wrapped program, after which it cannot be bound again.
     */
    final override fun close() {
        delegate.close()
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

}
