/*
 * Handles the broadcast sent after a widget or theme is pinned, and passes it to the screen
 * registered in listenerRef. It reads the key, widget id and position from the intent, and logs
 * them when debug logging is on. It stops at once if the key is missing or no listener is alive.
 * listener.kind then picks the screen: 0 for the icon try-install flow, 1 for the widget
 * try-install flow, and any other value for the widget install screen. The last two wait 3000 ms
 * on the main thread before they act, and only if the pinned key matches the widget the screen
 * shows.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import ads.revenue.EventReporter
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.clicks.AvailabilityCoroutine
import com.bumptech.glide.c_2
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallWidgetActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import debug.AdDebugLog
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class WidgetPinnedReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The screen must set this before asking to pin. It is a weak reference, so a collected
         * activity makes get() return null and the broadcast is ignored.
         */
        var listenerRef: WeakReference<AvailabilityCoroutine>? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }

        // A missing extra gives -1. The widget id and the position are only logged.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        val key = intent.getStringExtra("WIDGET_OR_THEME_KEY")
        val pickMode = intent.getIntExtra("THEME_WIDGET_POSITION", -1)
        val msg = "onReceive widgetId $widgetId key $key position $pickMode"
        if (AdDebugLog.enabled) {
            Log.d("WidgetPinnedReceiver", msg)
        }
        // The key is compared with myWidget.key below, so without it there is nothing to match.
        if (key.isNullOrEmpty()) {
            return
        }

        val listener = listenerRef?.get() ?: return
        // kind tells which screen registered the listener
        when (listener.kind) {
            0 -> {
                EventReporter.logEventName("A_Try2InstallI_InstallSuccess")
                // The cast needs kind 0 to go with a Try2InstallIconActivity target, or it throws.
                val activity = listener.target as Try2InstallIconActivity
                // lifecycleScope ends the coroutine if the activity is destroyed.
                activity.lifecycleScope.launch {
                    if (GuideRewardFactory.shouldGuideReward(activity)) {
                        GuideRewardFactory.startRewardGuide(activity)
                    }
                }
            }

            1 -> {
                val activity = listener.target as Try2InstallWidgetActivity
                // The unlock and refresh happen before the key check, so any pin with this
                // listener triggers them.
                activity.needsUnlock = true
                activity.refreshViews()
                EventReporter.logEventName("A_Try2InstallW_InstallSuccess")
                val myWidget = activity.myWidget ?: return

                if (myWidget.key == key) {
                    // sourceType is read again when the delay ends, so a null at that point skips
                    // the next step.
                    activity.binding.progressBar.postDelayed({
                        val source = activity.sourceType ?: return@postDelayed
                        val scope = activity.lifecycleScope
                        scope.launch {
                            val finish = Try2InstallWidgetActivity.startNextPreview(
                                activity, source, activity.binding.progressBar
                            )
                            // When startNextPreview returns false, the next step is a toast for
                            // BOTH, then the reward guide if eligible, then a "Done!" toast.
                            if (!finish) {
                                if (source == FeedSourceType.BOTH) {
                                    source.toast(activity)
                                } else if (GuideRewardFactory.shouldGuideReward(activity)) {
                                    GuideRewardFactory.startRewardGuide(activity)
                                } else {
                                    "Done!".toast(activity)
                                }
                            }
                        }
                    }, 3000L)
                }
            }

            else -> {
                val activity = listener.target as WidgetInstallActivity
                // Like kind 1, this marks the style and reports before any key check.
                activity.styleSelected = true
                activity.reportPetInstallSuccess()

                EventReporter.logEventName("A_Wi_Install_InstallSuccess")
                val myWidget = activity.myWidget ?: return

                if (myWidget.key == key) {
                    // After 3 s the screen either starts the reward guide or closes itself.
                    activity.binding.imageView.postDelayed({
                        if (GuideRewardFactory.shouldGuideReward(activity)) {
                            GuideRewardFactory.startRewardGuide(activity)
                        } else {
                            activity.finish()
                        }
                    }, 3000L)
                    // This runs right away and is not delayed, and only when the keys match.
                    c_2.h0("save_success", activity, null)
                }
            }
        }
    }
}
