package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A widget placed on the home screen, under the id the AppWidgetManager gave it. */
@Entity(tableName = "appWidgets")
data class AppWidgetEntity(
    @PrimaryKey(autoGenerate = true) var appWidgetId: Int,
    @ColumnInfo(name = "source_key") var key: String,
    var position: Int,
    var size: Int,
    var type: Int,
    var flipInterval: Int,
    var picList: List<String>,
    var watermarked: Boolean,
) : Serializable
