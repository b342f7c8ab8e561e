package app.data

import a3.RoomDatabase
import app.handlers.SwitchInvoker
import app.util4.b_2

class ThemeDao(
    val database: RoomDatabase
) {
    val adapter = EntityAdapter(2)

    /**
     * Suspends until b_2.B completes and returns its result unchanged.
     */
    suspend fun runWithTransaction(): Any? {
        return b_2.B(SwitchInvoker(29), database, true, true)
    }
}
