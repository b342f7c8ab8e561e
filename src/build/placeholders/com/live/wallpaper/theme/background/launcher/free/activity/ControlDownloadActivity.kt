// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/ControlDownloadActivity.kt, built only while that file is left out: the list
// cards name this screen.
package com.live.wallpaper.theme.background.launcher.free.activity

class ControlDownloadActivity : BaseActivity()
