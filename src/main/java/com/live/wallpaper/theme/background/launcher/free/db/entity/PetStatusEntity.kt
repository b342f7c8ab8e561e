package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A pet's state; the six style and background fields hold PetWidgetStyleEntity / PetWidgetBackgroundEntity keys. */
@Entity(tableName = "petStatus")
data class PetStatusEntity(
    @PrimaryKey var id: String,
    var nickName: String,
    var parentName: String,
    var smallWidgetStyle: String,
    var smallWidgetBackground: String,
    var mediumWidgetStyle: String,
    var mediumWidgetBackground: String,
    var largeWidgetStyle: String,
    var largeWidgetBackground: String,
    var hungry: Int,
    var dirty: Int,
    var urination: Int,
    var incubationSuccessful: Int,
    var petType: Int,
    var reducedTime: Long,
    var makeWish: Int,
    var lastHungryUpdateTime: Long,
    var lastDirtyUpdateTime: Long,
    var lastUrinationUpdateTime: Long,
    var installWidget: Int,
    var modifyWatchAd: Int,
    var normalModifyOpportunity: Int,
    var incubationGift: Int,
    var widgetGift: Int,
)
