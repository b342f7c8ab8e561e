// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/activity/
// BaseDownloadActivity.kt, built only while that file is left out: the type ActionDispatcher
// kind 16 builds its pager adapter for.
package com.live.wallpaper.theme.background.launcher.free.activity

abstract class BaseDownloadActivity : BaseActivity()
