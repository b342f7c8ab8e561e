package app.data

import a3.RoomDatabase

class WidgetDaoHelper(
    val database: RoomDatabase
) {
    /**
     * There is one adapter per helper instance, built at construction and never replaced.
     */
    val adapter = EntityAdapter(1)
}
