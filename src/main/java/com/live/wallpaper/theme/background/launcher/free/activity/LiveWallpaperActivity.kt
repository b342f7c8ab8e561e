package com.live.wallpaper.theme.background.launcher.free.activity

/** The LiveWallpaper screen that wallpaper cards open (extra EXTRA_WALLPAPER: the SourceBrief). */
class LiveWallpaperActivity : BaseActivity()
