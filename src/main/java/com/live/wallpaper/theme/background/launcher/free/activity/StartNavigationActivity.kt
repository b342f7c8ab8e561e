package com.live.wallpaper.theme.background.launcher.free.activity

/**
 * The start's guide pages (DispatchClickListener kind 3 counts the taps on its next button and,
 * after the third, opens the VIP screen instead of the next page). Nothing in this version opens it.
 */
class StartNavigationActivity : BaseActivity() {
    var clickCount = 0

    fun showNextPage() {}
}
