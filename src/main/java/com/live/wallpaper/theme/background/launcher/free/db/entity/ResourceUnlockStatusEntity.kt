package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One unlocked resource; key carries a "Wallpaper", "Widget", "Live", "Control" or "Watermark" prefix. */
@Entity(tableName = "resourceUnlockStatus")
data class ResourceUnlockStatusEntity(
    @PrimaryKey var key: String,
)
