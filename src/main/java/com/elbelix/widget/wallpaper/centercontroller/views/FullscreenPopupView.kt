package com.elbelix.widget.wallpaper.centercontroller.views

import android.content.Context
import android.widget.FrameLayout

/** The control center's full-screen popup (smallest version; issue 11 fills it). */
class FullscreenPopupView(context: Context) : FrameLayout(context)
