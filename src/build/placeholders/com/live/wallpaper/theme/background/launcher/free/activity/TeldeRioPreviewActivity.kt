// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/TeldeRioPreviewActivity.kt,
// built only while that file is left out: the ad loading dialog's retry (ControllerDispatcher kind 3)
// calls this member of it.
package com.live.wallpaper.theme.background.launcher.free.activity

class TeldeRioPreviewActivity : BaseActivity() {
    fun unlockWatermark(tryLoadAdWhenUnavailable: Boolean) {}
}
