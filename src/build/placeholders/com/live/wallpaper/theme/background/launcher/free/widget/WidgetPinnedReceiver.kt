// Placeholder for src/main/java/com/live/wallpaper/theme/background/launcher/free/widget/
// WidgetPinnedReceiver.kt, built only while that file is left out: DetailLauncher's pin callback names it.
package com.live.wallpaper.theme.background.launcher.free.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}
