package com.elbelix.widget.wallpaper.centercontroller.models

/**
 * One tile of the control center. [open] is its on/off state; the group tiles (network) hold
 * their toggles in [subIcons], the music tile its song.
 */
class HomeCenterControllerModel(
    var type: HomeCenterControllerType,
    var open: Boolean = false,
    var openLayer: ControllerVisualLayer = ControllerVisualLayer(),
    var closeLayer: ControllerVisualLayer = ControllerVisualLayer(),
    var imageAnimationPath: String = "",
    var imageOpen: Any? = null,
    var imageClose: Any? = null,
    var backgroundImage: Any? = null,
    var song: String? = null,
    var singer: String? = null,
    var subIcons: List<HomeCenterControllerModel>? = null,
    var appPackageName: String? = null,
    var appName: String? = null,
) {
    fun currentVisualLayer(): ControllerVisualLayer = if (open) openLayer else closeLayer

    val visualLayer: ControllerVisualLayer get() = currentVisualLayer()
}
