package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One coins ledger row: count coins of a type ("bonus"...) and bonus type, on a day (yyyy-MM-dd). */
@Entity(tableName = "rewards_data")
data class RewardsEntity(
    @PrimaryKey var id: String,
    var origin: Int,
    var count: Int,
    var type: String,
    var time: Long,
    @ColumnInfo(name = "bonus_type") var bonusType: Int,
    var day: String,
    @ColumnInfo(name = "expired_time") var expiredTime: Long,
    var uploaded: Boolean,
)
