package com.live.wallpaper.theme.background.launcher.free.widget

import android.content.Context
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R

/** What a try-install screen was opened to suggest: a widget, icons, or both in turn. */
enum class FeedSourceType(private val message: Int) {
    WIDGET(R.string.widget_try_done_widget),
    ICON(R.string.widget_try_done_icon),
    BOTH(R.string.widget_try_done_both);

    fun toast(context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
