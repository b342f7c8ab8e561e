package com.live.wallpaper.theme.background.launcher.free.model

import android.graphics.Bitmap

/** One wallpaper of a theme on its install page: picture, button text and icon, badge, key, index. */
data class ThemeInstallFragmentModel(
    val image: Bitmap,
    val txt: String,
    val showAd: Boolean,
    val startIcon: Int,
    val key: String,
    val position: Int,
) {
    /** The wallpaper's goods key, as the install page's option rows name it. */
    val goodsName: String get() = key
}
