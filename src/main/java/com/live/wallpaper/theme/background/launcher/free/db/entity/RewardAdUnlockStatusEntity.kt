/*
 * Room row of rewardad_unlock_status: one isAdLocked flag for each key, the key being the primary
 * key.
 */
package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rewardad_unlock_status")
data class RewardAdUnlockStatusEntity(
    @PrimaryKey var key: String,
    var isAdLocked: Boolean,
)
