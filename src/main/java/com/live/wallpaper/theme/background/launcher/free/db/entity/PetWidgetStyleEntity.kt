package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Image URLs of one pet widget style for the small, medium and large widget sizes. */
@Entity(tableName = "petWidgetStyle")
data class PetWidgetStyleEntity(
    @PrimaryKey var key: String,
    var name: String,
    var level: Int,
    var small: String,
    var medium: String,
    var large: String,
)
