package com.live.wallpaper.theme.background.launcher.free.db.entity

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.weather.DetailLauncher
import java.io.Serializable

/** A widget the user made or installed (My widgets), one per source key, position and size. */
@Entity(tableName = "myWidget", indices = [Index(value = ["source_key", "position", "size"], unique = true)])
data class MyWidgetEntity(
    @ColumnInfo(name = "source_key") var key: String,
    var position: Int = 0,
    var size: Int = 1,
    var type: Int = 0,
    var flipInterval: Int = 0,
    var picList: List<String> = emptyList(),
    var watermarked: Boolean = false,
) : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /** A widget of the package [key], as the lists name its type. */
    constructor(key: String?, size: Int, widgetType: Int) : this(key.orEmpty(), size = size, type = widgetType)

    constructor(widget: AppWidgetEntity) : this(
        widget.key, widget.position, widget.size, widget.type, widget.flipInterval, widget.picList, widget.watermarked,
    )

    /** Music, battery, countdown and weather widgets need the update service (media session, system events, timers, forecasts). */
    fun needService(context: Context): Boolean =
        type == DetailLauncher.TYPE_MUSIC || type == DetailLauncher.TYPE_BATTERY || type == DetailLauncher.TYPE_COUNTDOWN ||
            type == DetailLauncher.TYPE_WEATHER

    /** Shows the battery level. */
    fun checkHaveBatteryFunction(context: Context): Boolean = type == DetailLauncher.TYPE_BATTERY

    /** Shows whether the device is charging. */
    fun checkHaveBatteryChargeFunction(context: Context): Boolean = type == DetailLauncher.TYPE_BATTERY
}
