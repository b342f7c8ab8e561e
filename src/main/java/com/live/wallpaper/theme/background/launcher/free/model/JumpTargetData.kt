package com.live.wallpaper.theme.background.launcher.free.model

import app.model.SourceType

/** A request to open the category [categoryKey] on the home tab of [type]. */
class JumpTargetData(
    var type: SourceType,
    var categoryKey: String?,
)
