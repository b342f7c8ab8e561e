package app.data

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.handlers.SwitchInvoker

class ThemeDao(
    val database: RoomDatabase
) {
    val insertAdapter = EntityAdapter(2)

    /**
     * Suspends until performSuspending completes and returns its result unchanged.
     */
    suspend fun runWithTransaction(): Any? {
        return performSuspending(database, true, true, SwitchInvoker(29))
    }
}
