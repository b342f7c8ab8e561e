/*
 * Holds a Room database and an EntityAdapter built with argument 6.
 */
package app.data

import androidx.room.RoomDatabase

class ThemeGoodsDao(
    val database: RoomDatabase
) {
    val insertAdapter = EntityAdapter(6)
}
