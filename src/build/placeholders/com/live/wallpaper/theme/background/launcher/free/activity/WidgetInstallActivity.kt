// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/
// WidgetInstallActivity.kt, built only while that file is left out: DetailLauncher opens it.
package com.live.wallpaper.theme.background.launcher.free.activity

class WidgetInstallActivity : BaseActivity()
