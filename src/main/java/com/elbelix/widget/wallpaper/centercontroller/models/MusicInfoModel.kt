package com.elbelix.widget.wallpaper.centercontroller.models

import android.graphics.Bitmap

/** What the music panel shows of the playing media session. Times are in milliseconds. */
class MusicInfoModel(
    var title: String? = null,
    var singer: String? = null,
    var position: Long = 0L,
    var duration: Long = 0L,
    var albumImg: Bitmap? = null,
    var play: Boolean = false,
    var pkgName: String? = null,
)
