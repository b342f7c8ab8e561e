package com.live.wallpaper.theme.background.launcher.free.model

/** What a pet widget's preview cell shows: the pet's picture, its style and background, and the cell's size. */
class PetPreviewData {
    var width = 0
    var height = 0
    var style: String? = null
    var background: String? = null
    var thumbUrl: String? = null
    var incubationSuccessful = false
    var incubationSuccessfulId = 0
}
