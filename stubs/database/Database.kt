// Stand-in for the internals of Room's RoomDatabase that the utils.AppUtils transaction helpers
// call (they are internal in the Room runtime): a database with no driver of its own, so the
// helpers take the framework path.
package database

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class Database {
    abstract fun getOpenHelper(): SupportSQLiteOpenHelper

    abstract val coroutineScope: scope.DatabaseScope

    open val transactionContext: CoroutineContext get() = EmptyCoroutineContext

    fun assertNotMainThread() {
        check(android.os.Looper.getMainLooper()?.thread !== Thread.currentThread()) {
            "Cannot access database on the main thread"
        }
    }

    fun assertNotSuspendingTransaction() {}

    open fun isCoroutineBased(): Boolean = false

    open fun isDriverOpen(): Boolean = false

    open fun supportsUseConnection(): Boolean = false

    abstract suspend fun <R> useConnection(isReadOnly: Boolean, block: suspend (SQLiteConnection) -> R): R

    abstract fun getQueryScope(): Any
}

/** The coroutine-context element that marks a running transaction. */
class TransactionMarker(@JvmField val context: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = KEY

    companion object {
        @JvmField
        val KEY = object : CoroutineContext.Key<TransactionMarker> {}
    }
}
