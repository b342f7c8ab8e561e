package com.live.wallpaper.theme.background.launcher.free.activity

/** A screen that never shows ads (paywall, deep-link router, debug screens). */
abstract class BaseNoAdActivity : BaseActivity() {

    open val isNoAdScreen: Boolean get() = true

    override fun isAdEnabled(): Boolean = !isNoAdScreen
}
