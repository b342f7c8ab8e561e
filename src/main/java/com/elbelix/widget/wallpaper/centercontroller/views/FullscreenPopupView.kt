package com.elbelix.widget.wallpaper.centercontroller.views

import android.content.Context
import android.widget.FrameLayout
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel

/** The control center's full-screen popup (smallest version; issue 11 fills it). */
class FullscreenPopupView(context: Context) : FrameLayout(context) {
    /** Told of a tapped control; taps closer together than [minInterval] ms are dropped (CallbackDispatcher.dispatchModel). */
    var onItemClick: ((HomeCenterControllerModel) -> Unit)? = null
    var lastDispatchTime = 0L
    var minInterval = 500L
}
