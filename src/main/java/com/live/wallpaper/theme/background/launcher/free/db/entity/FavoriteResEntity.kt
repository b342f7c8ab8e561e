package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A liked resource, with the fields of the SourceBrief it was liked from; type is the SourceType value. */
@Entity(tableName = "favoriteRes")
data class FavoriteResEntity(
    @PrimaryKey var key: String,
    var packageUrl: String?,
    var thumb: String?,
    var previewLong: String?,
    var previewShort: String?,
    var previewSmall: String?,
    var previewLarger: String?,
    var isFree: Int,
    var type: Int,
    var widgetType: Int,
    var storageKey: String?,
    var controlCenterThumb: String?,
    var livewallaperThumb: String?,
    var themeThumb: String?,
)

/** The SourceBrief this favourite was liked from (FavoriteModel.likeSource stores its fields). */
fun FavoriteResEntity.toSourceBrief() = com.live.wallpaper.theme.background.launcher.free.model.SourceBrief(
    key = key, name = key, storageKey = storageKey, packageUrl = packageUrl, thumb = thumb, previewSmall = previewSmall,
    previewLong = previewLong, previewShort = previewShort, previewLarger = previewLarger, controlCenterThumb = controlCenterThumb,
    livewallaperThumb = livewallaperThumb, themeThumb = themeThumb, isFree = isFree == 1, sourceType = type, widgetType = widgetType,
)
