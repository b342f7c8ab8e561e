package com.live.wallpaper.theme.background.launcher.free.model

import android.net.Uri

/** A picture or video attached to feedback, or the placeholder cell that adds one. */
class FeedbackUploadMode(
    val uri: Uri? = null,
    val video: Boolean = false,
    val isPlaceholder: Boolean = false,
    emptyText: String? = null,
) {
    val hintText: String? = emptyText
}
