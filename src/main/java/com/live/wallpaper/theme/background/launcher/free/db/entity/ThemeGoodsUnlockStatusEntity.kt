/*
 * Room row of theme_goods_unlock_status: one isAdLocked flag for each pair of source key and goods
 * name.
 */
package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows one row per source_key and gName pair, so a second row with the same
 * pair breaks the constraint.
 */
@Entity(tableName = "theme_goods_unlock_status", indices = [Index(value = ["source_key", "gName"], unique = true)])
data class ThemeGoodsUnlockStatusEntity(
    @ColumnInfo(name = "source_key") var sourceKey: String,
    var gName: String,
    var isAdLocked: Boolean,
) {
    /**
     * Left at 0 before insert so that Room assigns the id itself.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
