package com.live.wallpaper.theme.background.launcher.free.model

/**
 * What the pet widget's preview shows: its size, style and background pictures, and the pet as a
 * thumbnail URL or, once hatched ([incubationSuccessful]), a bundled drawable.
 */
class PetPreviewData(
    var width: Int = 0,
    var height: Int = 0,
    var style: String? = null,
    var background: String? = null,
    var thumbUrl: String? = null,
    var incubationSuccessful: Boolean = false,
    var incubationSuccessfulId: Int = 0,
)
