package com.live.wallpaper.theme.background.launcher.free.model

/** Where a deep link or push asks the home screen to go: a tab type and a category in it. */
data class JumpTargetData(
    val type: String?,
    val categoryKey: String?,
)
