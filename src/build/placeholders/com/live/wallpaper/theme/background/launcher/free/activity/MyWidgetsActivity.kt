// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/
// MyWidgetsActivity.kt, built only while that file is left out: the widget providers open it.
package com.live.wallpaper.theme.background.launcher.free.activity

class MyWidgetsActivity : BaseActivity()
