package com.live.wallpaper.theme.background.launcher.free.model

/** The icons of one DIY icon pack, as stored (JSON) in DiyIconPackEntity.pack. */
data class DiyIconPackList(
    val list: List<DiyIconPack>,
)

/** One icon of a DIY pack: the app it stands for and the icon file chosen for it. */
data class DiyIconPack(
    val name: String?,
    val icon: String?,
)
