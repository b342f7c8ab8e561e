package com.live.wallpaper.theme.background.launcher.free.activity

/** The WallpaperPreview screen that wallpaper cards open (extra EXTRA_WALLPAPER: the SourceBrief). */
class WallpaperPreviewActivity : BaseActivity()
