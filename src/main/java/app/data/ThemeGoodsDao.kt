package app.data

import a3.RoomDatabase

class ThemeGoodsDao(
    val database: RoomDatabase
) {
    /**
     * There is one adapter per DAO instance, built at construction and never replaced.
     */
    val adapter = EntityAdapter(6)
}
