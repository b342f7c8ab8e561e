package app.data

import a3.RoomDatabase
import app.converters.SdkLogger

class WidgetDao(
    val database: RoomDatabase
) {
    /**
     * Both helpers are created once per DAO instance and are never replaced.
     */
    val cache = SdkLogger(5)
    val widgetQueries = DatabaseCallback(this, 2)
}
