// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/WidgetEditActivity.kt,
// built only while that file is left out: ControllerDispatcher kind 7 (its colour list's tap) and
// the colour picker's confirm button name these members of it.
package com.live.wallpaper.theme.background.launcher.free.activity

import app.clicks.ColorAdapter

class WidgetEditActivity : BaseActivity() {
    var textColorOverride: String = ""
    val colorAdapter by lazy { ColorAdapter() }
    val colorItems = arrayListOf<Any?>()

    fun refreshViews() {}

    /** DispatchFunction kind 1 hides its banner (appOpenAd). */
    lateinit var binding: Views

    class Views(val appOpenAd: android.view.View)
}
