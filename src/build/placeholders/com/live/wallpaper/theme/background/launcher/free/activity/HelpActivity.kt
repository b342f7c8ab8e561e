// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/HelpActivity.kt, built only while that file is left out: the theme install screen opens the guide.
package com.live.wallpaper.theme.background.launcher.free.activity

class HelpActivity : BaseActivity()
