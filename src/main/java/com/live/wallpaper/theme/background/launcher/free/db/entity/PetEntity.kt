/*
 * Room row of the pet table, one per key: name, level, type, thumbnail and package URLs, and
 * favourite food keys held in one string.
 */
package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pet")
data class PetEntity(
    @PrimaryKey var key: String,
    var originName: String,
    var level: Int,
    var type: Int,
    var thumbUrl: String,
    var packageUrl: String,
    var favoriteFoodKeys: String,
)
