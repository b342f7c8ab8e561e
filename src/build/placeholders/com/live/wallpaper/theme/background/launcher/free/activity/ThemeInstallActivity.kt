// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/ThemeInstallActivity.kt, built only while that file is left out: the theme preview opens this screen.
package com.live.wallpaper.theme.background.launcher.free.activity

class ThemeInstallActivity : BaseActivity()
