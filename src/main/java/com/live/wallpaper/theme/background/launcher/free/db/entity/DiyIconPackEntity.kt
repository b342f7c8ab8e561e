package com.live.wallpaper.theme.background.launcher.free.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPackList

/** A DIY icon pack; pack is stored as JSON. The empty key stands for the "new pack" cell of the list. */
@Entity(tableName = "diyIconPack")
data class DiyIconPackEntity(
    @PrimaryKey @ColumnInfo(name = "_key") var key: String = "",
    var pack: DiyIconPackList? = null,
) {
    @Ignore
    var isSelected: Boolean = false
}
