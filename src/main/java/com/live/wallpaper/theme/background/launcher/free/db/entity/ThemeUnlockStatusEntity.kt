/*
 * Room row of theme_unlock_status: one isAdLocked flag for each theme key.
 */
package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "theme_unlock_status")
data class ThemeUnlockStatusEntity(
    @PrimaryKey var key: String,
    var isAdLocked: Boolean,
)
