package com.elbelix.plugin.live.wallpaper.video

import android.service.wallpaper.WallpaperService
import app.handlers.WallpaperEngine

/** The app's live wallpaper: each engine plays the video that the live wallpaper settings name. */
class LiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = WallpaperEngine(this, this)
}
