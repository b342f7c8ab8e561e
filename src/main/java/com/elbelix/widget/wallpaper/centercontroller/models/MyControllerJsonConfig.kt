package com.elbelix.widget.wallpaper.centercontroller.models

/**
 * The text colours, alphas and sizes of a control-center theme, as its package's
 * controller_config.json gives them. A null colour keeps the view's default colour.
 */
class MyControllerJsonConfig(
    var controlTextColor: String? = null,
    var controlTextAlpha: Float = 1f,
    var brightnessTextColor: String? = null,
    var brightnessTextAlpha: Float = 1f,
    var musicKnownTitleColor: String? = null,
    var musicKnownTitleAlpha: Float = 1f,
    var musicKnownSingerColor: String? = null,
    var musicKnownSingerAlpha: Float = 0.6f,
    var musicUnknownTitleColor: String? = null,
    var musicUnknownTitleAlpha: Float = 0.6f,
    var musicUnknownSingerColor: String? = null,
    var musicUnknownSingerAlpha: Float = 0.4f,
    var musicTimeColor: String? = null,
    var musicTimeAlpha: Float = 0.6f,
    var musicAlbumCorner: Float = 8f,
    var homeControlDiySize: Float = 40f,
    var homeControlDiyCorner: Float = 10f,
)
