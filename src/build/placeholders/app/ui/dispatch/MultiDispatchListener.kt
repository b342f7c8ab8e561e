// Placeholder for src/main/java/app/ui/dispatch/MultiDispatchListener.kt, built only while that
// file is left out (most of its kinds are ad-SDK callbacks): the feedback menu's selection; the control center's sliders
// (kinds 13 and 14) and the permission list's buttons (kind 3), as that file drives them; kind 16,
// a hot tag tapped on the search screen, is searched.
package app.ui.dispatch

import ads.revenue.EventReporter
import android.content.Context
import android.os.Bundle
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackActivity
import feedback.FeedbackLauncher
import app.iconpack.ui.HotTagSection
import app.iconpack.ui.SearchHistoryListener
import app.ui2.SearchFragment
import app.ads.core.WidgetManager
import app.dialog.AccessibilityHintDialog
import app.storage.ControlApplier
import com.elbelix.widget.wallpaper.centercontroller.views.HorizontalSeekBarControlView
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity
import permission.PermissionHelper
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView
import seekbar.SlideListener
import seekbar.SlideStateListener

class MultiDispatchListener(val target: Any?, val kind: Int) : SlideListener, SlideStateListener, SearchHistoryListener {
    /**
     * The feedback menu's row [index] (kinds other than 1): at the first level a topic opens its
     * sub-topics; a leaf, or any row below, opens the feedback form. (The menu's adapter holds the
     * rows; that file reads them through its list section.)
     */
    fun onFeedbackItemSelected(index: Int) {
        val activity = target as FeedbackActivity
        val mode = activity.feedbackAdapter.value.items[index]
        val currentLevel = activity.level
        if (currentLevel == 1) {
            if (mode.children.isEmpty()) {
                mode.submitSource = if (activity.sourceType == 0) 0 else 4
                FeedbackLauncher.launch(activity, activity.feedbackType, mode)
            } else {
                activity.level = 2
                activity.currentTitle = mode.title
                activity.currentModes = mode.children
                activity.refreshList()
            }
        } else {
            mode.submitSource = if (activity.sourceType == 0) 0 else 4
            FeedbackLauncher.launch(activity, activity.feedbackType, mode)
        }
    }

    override fun onHistoryItemClick(query: String) {
        val fragment = (target as HotTagSection).listener.target as SearchFragment
        if (fragment.activity != null) {
            fragment.search(query)
        }
        EventReporter.logEvent(Bundle().apply { putString("item", query) }, "A_SearchA_HotTag_onClick")
    }

    override fun onSlideStart(value: Float) {}

    override fun onSlide(delta: Float, fromUser: Boolean) {
        when (kind) {
            13 -> {
                val seekBar = target as HorizontalSeekBarControlView
                if (seekBar.defaultWidth > 0) {
                    if (!seekBar.dragging) {
                        seekBar.dragging = true
                        seekBar.dragStartListener?.invoke()
                    }
                    val offset = delta / seekBar.defaultWidth
                    val fraction = (seekBar.progress.toFloat() / seekBar.maxProgress + offset).coerceIn(0f, 1f)
                    seekBar.translateThumb(fraction)
                    seekBar.applyClipLevel(fraction)
                    seekBar.draggingListener?.invoke(fraction)
                    if (seekBar.realtimeCallback) {
                        val value = (fraction * seekBar.maxProgress).toInt()
                        seekBar.seekHandler.onProgress(value)
                    }
                }
            }

            else -> {
                val seekBar = target as SeekBarControlView
                seekBar.updateProgress((delta / seekBar.height * seekBar.maxProgress).toInt(), false, false)
            }
        }
    }

    override fun onSlideEnd(delta: Float) {
        when (kind) {
            13 -> {
                val seekBar = target as HorizontalSeekBarControlView
                val length = seekBar.defaultWidth
                if (length > 0) {
                    seekBar.dragging = false
                    val max = seekBar.maxProgress
                    seekBar.progress = (delta / length * max + seekBar.progress).toInt().coerceIn(0, max)
                    val fraction = seekBar.progress.toFloat() / seekBar.maxProgress
                    seekBar.translateThumb(fraction)
                    seekBar.applyClipLevel(fraction)
                    seekBar.seekHandler.onProgress(seekBar.progress)
                }
            }

            else -> {
                val seekBar = target as SeekBarControlView
                seekBar.updateProgress((delta / seekBar.height * seekBar.maxProgress).toInt(), true, false)
            }
        }
    }

    fun onPermissionItemClick(id: Int) {
        val ctx = target as ControlPermissionsActivity
        val card_id = ctx.accessibilityCardId
        val widgetManager = WidgetManager
        val keyName =
            when (id) {
                card_id -> {
                    val prefs = ctx.applicationContext.getSharedPreferences(
                        "ad_mediation_prefs",
                        Context.MODE_PRIVATE
                    )
                    if (prefs.getBoolean("PREF_KEY_ACC_POP_ACCEPT", false)) {
                        widgetManager.prepareForPermission()
                        ControlApplier.openAccessibility(ctx)
                    } else {
                        (AccessibilityHintDialog())
                            .show(
                                ctx.supportFragmentManager,
                                "acc_permission_hint"
                            )
                    }
                    "_Accessibility"
                }

                ctx.selfStartCardId -> {
                    widgetManager.prepareForPermission()
                    ControlApplier.openAutoStart(ctx)
                    "_Self_Start"
                }

                ctx.batteryCardId -> {
                    widgetManager.prepareForPermission()
                    ControlApplier.openBatteryOptimization(ctx)
                    "_Battery"
                }

                ctx.floatCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestOverlay(ctx)
                    "_Float"
                }

                ctx.writeSettingsCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestWriteSettings(ctx)
                    "_Write"
                }

                ctx.notificationCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestNotification(ctx)
                    "_Notification"
                }

                ctx.cameraCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestCamera(ctx)
                    "_Camera"
                }

                else -> ""
            }
        // For example, the camera card logs "A_OpenControl_Camera_onClick", and an unknown id logs
        // "A_OpenControl_onClick".
        EventReporter.logEventName("A_OpenControl$keyName" + "_onClick")
    }
}
