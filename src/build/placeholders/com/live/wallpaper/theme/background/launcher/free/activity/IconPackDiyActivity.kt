// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/IconPackDiyActivity.kt,
// built only while that file is left out: My icons opens it.
package com.live.wallpaper.theme.background.launcher.free.activity

class IconPackDiyActivity : BaseActivity()
