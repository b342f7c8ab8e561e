// Placeholder for src/main/java/app/center/controller/ControllerDispatcher.kt, built only while
// that file is left out (its other kinds need Facebook SDK internals, Material's private AppBarLayout
// fields, media3, the profile installer and members of screens not in the build yet): the control
// center's tile actions, detail panels and levels, as that file runs them.
package app.center.controller

import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.AlarmClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.clicks.CallbackRunnable
import app.storage.ControlApplier
import app.telderio.ControllerSection
import com.live.wallpaper.theme.background.launcher.free.R.layout as Layouts
import app.telderio.NightShiftController
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenRecordService
import com.elbelix.widget.wallpaper.centercontroller.views.BrightnessDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.MusicDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.NetworkDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.VolumeDetailsControllerView
import controls.ControllerViewCallback
import controls.SeekStartCallback
import controls.VolumeChangedCallback
import recording.ScreenRecordHelper
import toasts.ToastCallback
import utils.CenterControllerUtils
import utils.ManufacturerCalculatorMap
import utils.PrefStore

class ControllerDispatcher(var target: Any?, val kind: Int) : listener.OnItemClickListener {
    /** Kind 4: a tap on the feedback form's video list; its placeholder slot picks a video. */
    override fun onItemClicked(position: Int) {
        when (kind) {
            4 -> {
                val activity = target as com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
                if ((activity.videoAdapter.items[position] as com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode).isPlaceholder) {
                    com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity.launchPicker(activity, false)
                }
            }
        }
    }

    /**
     * The target must be a HomeCenterControllerView. Tiles that open another screen call
     * ControlApplier.applyChanges(), but only when a controlListener is set. Tiles that change
     * state in place call notifyChanged(type) instead.
     */
    fun handleControlClick(data: HomeCenterControllerModel) {
        val controllerView = this.target as HomeCenterControllerView
        val ctx = controllerView.context
        val type = data.type

        when (type) {
            HomeCenterControllerType.WIFI -> {
                CenterControllerUtils.startSettings(ctx, Intent(Settings.ACTION_WIFI_SETTINGS), true)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.MOBILE_DATA -> {
                CenterControllerUtils.startSettings(ctx, Intent(Settings.ACTION_DATA_ROAMING_SETTINGS), true)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.AIRPLANE_MODE -> {
                CenterControllerUtils.startSettings(ctx, Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS), true)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.BLUETOOTH -> {
                CenterControllerUtils.toggleBluetooth(ctx)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.AUTO_BRIGHTNESS -> {
                // Without WRITE_SETTINGS the permission screen opens and nothing toggles. The tile
                // is refreshed in both branches.
                if (!CenterControllerUtils.hasWriteSettings(ctx)) {
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                    CenterControllerUtils.requestWriteSettings(controllerView.context)
                } else {
                    val currentAuto = CenterControllerUtils.getAutoBrightnessEnabled(controllerView.context)
                    CenterControllerUtils.setAutoBrightness(controllerView.context, !currentAuto)
                }
                controllerView.notifyChanged(type)
            }

            HomeCenterControllerType.NIGHT_SHIFT -> {
                NightShiftController.toggle(ctx)
                controllerView.notifyChanged(type)
            }

            HomeCenterControllerType.HOTSPOT -> {
                CenterControllerUtils.toggleHotspot(ctx)
                controllerView.notifyChanged(type)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.TIMING -> {
                CenterControllerUtils.startSettings(ctx, Intent(AlarmClock.ACTION_SHOW_ALARMS), false)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            // The new value is computed before the call. If the platform refuses it, the sync
            // settings screen opens instead. The tile refreshes in either case.
            HomeCenterControllerType.SYNC -> {
                val targetValue = !CenterControllerUtils.isMasterSyncEnabled()
                try {
                    ContentResolver.setMasterSyncAutomatically(targetValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CenterControllerUtils.startSettings(ctx, Intent(Settings.ACTION_SYNC_SETTINGS), true)
                }
                controllerView.notifyChanged(type)
            }

            HomeCenterControllerType.RECORDING -> {
                CenterControllerUtils.startSettings(ctx, Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), false)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.MUSIC_PREVIOUS -> {
                // While media is blocked no command is broadcast, and only the listener path runs.
                if (CenterControllerUtils.isMediaBlocked(ctx)) {
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    // Extra "type" selects the command: 2 for previous, 0 for play/pause, 1 for
                    // next. "pkgName" names the current music source. A local broadcast stays
                    // inside this process.
                    val intent = Intent("music_controller_onclick")
                    intent.putExtra("type", 2)
                    intent.putExtra("pkgName", controllerView.musicSource.pkgName)
                    LocalBroadcastManager.getInstance(controllerView.context).sendBroadcast(intent)
                }
            }

            HomeCenterControllerType.MUSIC_PLAY_PAUSE -> {
                if (CenterControllerUtils.isMediaBlocked(ctx)) {
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    val intent = Intent("music_controller_onclick")
                    intent.putExtra("type", 0)
                    intent.putExtra("pkgName", controllerView.musicSource.pkgName)
                    LocalBroadcastManager.getInstance(controllerView.context).sendBroadcast(intent)
                }
            }

            HomeCenterControllerType.MUSIC_NEXT -> {
                if (CenterControllerUtils.isMediaBlocked(ctx)) {
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    val intent = Intent("music_controller_onclick")
                    intent.putExtra("type", 1)
                    intent.putExtra("pkgName", controllerView.musicSource.pkgName)
                    LocalBroadcastManager.getInstance(controllerView.context).sendBroadcast(intent)
                }
            }

            HomeCenterControllerType.CALCULATOR -> {
                val calculatorIntent = Intent().apply {
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_APP_CALCULATOR)
                }
                try {
                    calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(calculatorIntent)
                } catch (e: Exception) {
                    var calculatorPackageName = ManufacturerCalculatorMap.defaultPackage

                    for ((key, value) in ManufacturerCalculatorMap.packageMap as Map<*, *>) {
                        if (Build.MANUFACTURER.startsWith(key as String, ignoreCase = true)) {
                            calculatorPackageName = value as String
                            break
                        }
                    }
                    try {
                        val launchIntent = ctx.packageManager.getLaunchIntentForPackage(calculatorPackageName)
                        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ctx.startActivity(launchIntent)
                    } catch (ex: Exception) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("calculator://")
                        CenterControllerUtils.startSettings(ctx, intent, false)
                    }
                }
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.CAMERA -> {
                CenterControllerUtils.openCamera(ctx)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.DO_NOT_DISTURB -> {
                val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Without policy access the filter is never touched; the access screen opens
                // instead.
                if (!notificationManager.isNotificationPolicyAccessGranted) {
                    CenterControllerUtils.requestNotificationPolicyAccess(ctx)
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val currentFilter = (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).currentInterruptionFilter
                    // Only ALL switches to PRIORITY. Any other filter, PRIORITY or not, goes back
                    // to ALL.
                    if (currentFilter == NotificationManager.INTERRUPTION_FILTER_ALL) {
                        manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
                    } else {
                        manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                    }
                    controllerView.notifyChanged(type)
                }
            }

            HomeCenterControllerType.SCREENSHOT -> {
                CenterControllerUtils.startOperation(ctx, 1, "")
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.RECORD -> {
                // A running recording is stopped in place. Otherwise the record operation starts
                // through the same entry as the screenshot, with a different operation code.
                if (ScreenRecordService.isRunning) {
                    ScreenRecordHelper.stopScreenRecord(ctx)
                    controllerView.notifyChanged(HomeCenterControllerType.RECORD)
                } else {
                    CenterControllerUtils.startOperation(ctx, 2, "")
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                }
            }

            HomeCenterControllerType.AUTO_ROTATE -> {
                if (!CenterControllerUtils.hasWriteSettings(ctx)) {
                    CenterControllerUtils.requestWriteSettings(ctx)
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    // Any stored value other than 1, including a missing one read as 0, becomes 1,
                    // and 1 becomes 0.
                    val newValueInt =
                        (if (Settings.System.getInt(ctx.contentResolver, "accelerometer_rotation", 0) == 1) 1 else 0) xor 1
                    Settings.System.putInt(ctx.contentResolver, "accelerometer_rotation", newValueInt)
                    controllerView.notifyChanged(type)
                }
            }

            HomeCenterControllerType.FLASHLIGHT -> {
                // Only the first camera id is used. An empty camera list or a torch failure is
                // caught, and the tile refreshes either way.
                val newState = !CenterControllerUtils.isFlashlightOn(ctx)
                try {
                    val cameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    val cameraId = cameraManager.cameraIdList[0]
                    PrefStore.putBoolean(ctx, "PREF_FLASHLIGHT_SWITCH", newState)
                    CenterControllerUtils.flashlightEnabled = newState
                    cameraManager.setTorchMode(cameraId, newState)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                controllerView.notifyChanged(HomeCenterControllerType.FLASHLIGHT)
            }

            HomeCenterControllerType.MUTE -> {
                val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                var success = false

                // Without notification policy access the request screen opens and volumes stay
                // unchanged. That counts as a failure below.
                if (!notificationManager.isNotificationPolicyAccessGranted) {
                    CenterControllerUtils.requestNotificationPolicyAccess(ctx)
                } else {
                    val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                    if (audioManager != null) {
                        val currentSilent = CenterControllerUtils.isSilentMode(ctx)
                        // Leaving silent mode raises notification and ring volume to 1; entering
                        // it sets both to 0. Flag 0 shows no volume UI.
                        val result = runCatching {
                            if (currentSilent) {
                                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 1, 0)
                                audioManager.setStreamVolume(AudioManager.STREAM_RING, 1, 0)
                            } else {
                                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0)
                                audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0)
                            }
                            Unit
                        }
                        result.exceptionOrNull()?.let {
                            Log.w("CenterControllerUtils", "setSilentEnable: AudioService binder failed", it)
                        }
                        // The silent flag flips and the tile refreshes only when both volume calls
                        // succeeded. A missing AudioManager also counts as a failure.
                        if (result.exceptionOrNull() == null) {
                            CenterControllerUtils.silentEnabled = !currentSilent
                            success = true
                        }
                    }
                }
                if (!success) {
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    controllerView.notifyChanged(type)
                }
            }

            HomeCenterControllerType.BATTERY -> {
                CenterControllerUtils.startSettings(ctx, Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS), true)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.SETUP -> {
                CenterControllerUtils.startSettings(ctx, Intent(Settings.ACTION_SETTINGS), false)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            HomeCenterControllerType.DIY_LAUNCH_APP -> {
                // A null package, no launch intent or a failed start is ignored. The Boolean from
                // runCatching is discarded.
                data.appPackageName?.let { pkg ->
                    val intent = runCatching {
                        ctx.packageManager.getLaunchIntentForPackage(pkg)
                            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.getOrNull()
                    if (intent != null) {
                        runCatching {
                            ctx.startActivity(intent)
                            true
                        }.getOrDefault(false)
                    }
                }
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            else -> {}
        }
    }

    /**
     * Returns false for types without a details panel so the caller can handle the tap. It returns
     * true whenever a panel type matched, even without a detailsNavigationListener.
     */
    fun showDetailsPanel(data: HomeCenterControllerModel): Boolean {
        val sec = when (data.type) {
            HomeCenterControllerType.NETWORK_GROUP -> ControllerSection.NETWORK
            HomeCenterControllerType.MUSIC -> ControllerSection.MUSIC
            HomeCenterControllerType.BRIGHTNESS -> ControllerSection.BRIGHTNESS
            HomeCenterControllerType.VOLUME -> ControllerSection.VOLUME

            else -> null
        } ?: return false

        val dl = (target as HomeCenterControllerView).detailsNavigationListener
        if (dl != null) {
            val view = dl as CenterControllerView
            val binding = view.binding
            // Details panels are inflated lazily on first use.
            val layout: ConstraintLayout = when (sec) {
                // Each panel is inflated once from its ViewStub and cached on the view. Its
                // listeners are wired only at that first inflation.
                ControllerSection.BRIGHTNESS -> view.brightnessDetailsView ?: run {
                    val details = view.inflateDetails(
                        binding.brightnessStub as ViewStub,
                        Layouts.view_brightness_details,
                        view.brightnessDetailsState,
                        ControllerViewCallback(view, 8),
                    ) as BrightnessDetailsControllerView
                    view.brightnessDetailsView = details
                    details.detailsNavigationListener = view
                    view.windowsListener?.let { details.windowsListener = it }
                    details
                }

                ControllerSection.VOLUME -> view.volumeDetailsView ?: run {
                    val details = view.inflateDetails(
                        binding.volumeStub as ViewStub,
                        Layouts.view_volume_details,
                        view.volumeDetailsState,
                        ControllerViewCallback(view, 4),
                    ) as VolumeDetailsControllerView
                    view.volumeDetailsView = details
                    details.setDetailsNavigationListener(view)
                    details.setToastListener(ToastCallback(view, 19))
                    view.windowsListener?.let { details.setWindowsListener(it) }
                    details
                }

                ControllerSection.MUSIC -> view.musicDetailsView ?: run {
                    val details = view.inflateDetails(
                        binding.musicStub as ViewStub,
                        Layouts.view_music_details,
                        view.musicDetailsState,
                        ControllerViewCallback(view, 5),
                    ) as MusicDetailsControllerView
                    view.musicDetailsView = details
                    details.setDetailsNavigationListener(view)
                    details.setOnVolumeChangedListener(VolumeChangedCallback(view))
                    details.setOnSeekStartListener(SeekStartCallback(view, 5))
                    details.setOnSeekListener(ControllerViewCallback(view, 6))
                    view.windowsListener?.let { view.setWindowsListener(it) }
                    // Music info is copied in at creation, but the display refreshes only if the
                    // panel is already visible.
                    details.musicInfo = view.musicInfo
                    if (details.visibility == View.VISIBLE) {
                        details.updateMusicInfo()
                    }
                    details
                }

                ControllerSection.NETWORK -> view.networkDetailsView ?: run {
                    val details = view.inflateDetails(
                        binding.networkStub as ViewStub,
                        Layouts.view_network_details,
                        view.networkDetailsState,
                        ControllerViewCallback(view, 7),
                    ) as NetworkDetailsControllerView
                    view.networkDetailsView = details
                    details.detailsNavigationListener = view
                    view.windowsListener?.let { details.windowsListener = it }
                    details
                }
            }
            val panelType = when (sec) {
                ControllerSection.BRIGHTNESS -> HomeCenterControllerType.BRIGHTNESS
                ControllerSection.VOLUME -> HomeCenterControllerType.VOLUME
                ControllerSection.MUSIC -> HomeCenterControllerType.MUSIC
                ControllerSection.NETWORK -> HomeCenterControllerType.NETWORK_GROUP
            }
            // Scale the panel out of the tapped item's position.
            val pivot = (binding.homeControllerView as HomeCenterControllerView).getItemCenter(panelType)
            // The item centre is in screen coordinates; subtracting the panel's screen position
            // makes it local. Example: item centre (540, 900) with the panel at (0, 300) gives
            // pivot (540, 600). With no centre the default pivot stays.
            if (pivot != null) {
                val location = IntArray(2)
                layout.getLocationOnScreen(location)
                layout.pivotX = pivot.x - location[0]
                layout.pivotY = pivot.y - location[1]
            }
            // The panel starts at zero scale before becoming visible, so it never shows at full
            // size before the animation.
            layout.scaleX = 0.0f
            layout.scaleY = 0.0f
            layout.visibility = View.VISIBLE
            // Progress updates are posted before the grow animation so the seek bar is current
            // once it appears.
            if (sec == ControllerSection.MUSIC) {
                view.musicHandler.post(view.musicProgressRunnable)
            }
            (binding.homeControllerView as HomeCenterControllerView).visibility = View.GONE
            // The panel grows back to full size over 200 ms. The end action receives the section.
            layout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L)
                .withEndAction(CallbackRunnable(10, sec, view))
                .start()
        }
        return true
    }

    fun applyLevel(type: HomeCenterControllerType, value: Int) {
        val controllerView = target as HomeCenterControllerView
        when (type) {
            HomeCenterControllerType.BRIGHTNESS -> {
                // Brightness needs WRITE_SETTINGS. Without it the permission screen opens and the
                // value is dropped.
                if (!CenterControllerUtils.hasWriteSettings(controllerView.context)) {
                    CenterControllerUtils.requestWriteSettings(controllerView.context)
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    val contentResolver = controllerView.context.contentResolver
                    CenterControllerUtils.setBrightness(contentResolver, value)
                }
            }

            HomeCenterControllerType.VOLUME -> {
                // Stream 3 is AudioManager.STREAM_MUSIC.
                CenterControllerUtils.setStreamVolume(3, controllerView.context, value)
            }

            else -> {}
        }
    }

}
