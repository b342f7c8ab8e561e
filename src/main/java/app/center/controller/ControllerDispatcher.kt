/*
 * Routes callbacks from many unrelated screens and libraries through one class: each instance
 * keeps an untyped target and an integer kind, and each method casts target to the type it expects
 * before acting on it. The secondary constructors derive the target from the kind, from a dialog
 * action plus parameters, or from an open helper, so each construction path fits only a subset of
 * the methods. The center controller methods cast target to HomeCenterControllerView and turn a
 * tile tap or slider change into a settings screen, a system toggle, a local broadcast or an
 * animated details panel. Only onCancel, onRefreshRequested, onPanelToggled, onWidgetSelected and
 * onItemClicked read kind, and the pairing matters: calling a method on an instance whose target
 * has another type throws ClassCastException at the cast.
 */
package app.center.controller

import ads.AdManagerPip
import ads.revenue.EventReporter
import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import callbacks.OnDoneListener
import callbacks.UnlockListener
import capabilities.CapabilityFlags
import com.facebook.FacebookSdk
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.google.android.material.appbar.AppBarLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity
import com.live.wallpaper.theme.background.launcher.free.activity.VipActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenRecordService
import com.elbelix.widget.wallpaper.centercontroller.views.BrightnessDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.HomeCenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.MusicDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.NetworkDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.VolumeDetailsControllerView
import controls.CenterTextListener
import app.telderio.ControllerSection
import controls.ControllerViewCallback
import app.telderio.NightShiftController
import app.telderio.ProgressListener
import controls.SeekStartCallback
import controls.VolumeChangedCallback
import debug.AdDebugLog
import picker.DialogColorPickerBinding
import app.ads3.AppPickerDialog
import app.dialog.DialogActions
import analytics.Analytics
import app.ui2.DialogAction
import app.ui2.DownloadControlFragment
import app.ui2.SourceBaseFragment
import app.ui2.SourceListFragment
import app.ui2.ThemeInstallFragment
import holder.ValueHolder
import hooks.ConfirmListener
import app.iconpack.model.IconItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.weather.DetailLauncher
import listeners.DialogClickListener
import listener.OnItemClickListener
import live.LiveLauncher
import metrics.ScreenMetrics
import app.storage.ControlApplier
import com.live.wallpaper.theme.background.launcher.free.R.layout as Layouts
import picker.IconPickCallback
import pip.PipHost
import profileinstall.DiagnosticCallback
import recording.ScreenRecordHelper
import app.model.SourceType
import timer.RefreshTickListener
import toasts.ToastCallback
import app.clicks.CallbackRunnable
import app.clicks.ColorAdapter
import app.clicks.DismissListener
import utils.CenterControllerUtils
import utils.ManufacturerCalculatorMap
import utils.PrefStore
import wallpaper.WallpaperLauncher
import widgets.FeedbackAdapter
import widgets.WidgetActionListener
import java.io.Serializable
import java.util.Objects
import java.util.TreeMap
import kotlin.jvm.internal.Ref

/**
 * Callback object shared by several screens; [kind] selects which behaviour applies
 * and what [target] holds.
 */
class ControllerDispatcher(
    var target: Any?,
    val kind: Int,
) :
    OnItemClickListener,
    OnDoneListener,
    WidgetActionListener,
    UnlockListener,
    RefreshTickListener,
    DialogActions,
    ProgressListener,
    CenterTextListener,
    DiagnosticCallback,
    ConfirmListener,
    OnApplyWindowInsetsListener,
    SQLiteDriver {

    /**
     * Uses kind 25 and keeps the helper as the target, which open later casts back to get a
     * writable database.
     */
    constructor(openHelper: SupportSQLiteOpenHelper) : this(openHelper, 25)

    /**
     * Uses kind 22 and stores the Uri from buildDialogUri as the target; no method in this class
     * reads it back.
     */
    constructor(action: String, parameters: Bundle?) : this(buildDialogUri(action, parameters), 22)

    /**
     * Lets createDefaultTarget supply the target. Kind 18 yields the empty migration map that
     * addMigration fills, kind 21 a SharedPreferences, and any other kind a ValueHolder(11).
     */
    constructor(kind: Int) : this(createDefaultTarget(kind), kind)

    companion object {
        // Formats a rect as left,top,width,height for the script that injectScreenMetrics builds.
        // For example, Rect(10, 20, 110, 70) gives "10,20,100,50", because width is right minus
        // left and height is bottom minus top.
        @JvmStatic
        fun rectToString(rect: Rect): String = "${rect.left},${rect.top},${rect.width()},${rect.height()}"

        // Drops the origin and keeps only the size, so the same Rect(10, 20, 110, 70) gives
        // "100,50".
        @JvmStatic
        fun sizeToString(rect: Rect): String = "${rect.width()},${rect.height()}"

        // Picks between two URI shapes. If action equals the d() value of any C_2 entry, the path
        // is action + "/dialog/" under the "fb.gg" authority. Otherwise the path is the Graph API
        // version from FacebookSdk, then "/dialog/", then the action, under ServerProtocol's
        // dialog authority.
        private fun buildDialogUri(action: String, parameters: Bundle?): Uri {
            // Utility.buildUri needs a Bundle, so a null parameters argument becomes an empty one
            // and adds no query values.
            val params = parameters ?: Bundle()
            val entries = com.facebook.internal.C_2.values()
            // Sized to the entry count so the list does not grow while it is filled. contains then
            // tests the action against each collected value with equals.
            val rawValues = ArrayList<Any?>(entries.size)
            for (entry in entries) {
                rawValues.add(entry.d())
            }
            return if (rawValues.contains(action)) {
                // Formatting with "%s" returns the argument unchanged, so the authority is the
                // literal string.
                Utility.buildUri(String.format("%s", "fb.gg"), action + "/dialog/", params)
            } else {
                Utility.buildUri(
                    ServerProtocol.getDialogAuthority(),
                    FacebookSdk.getGraphApiVersion() + "/dialog/" + action,
                    params,
                )
            }
        }

        // Kinds other than 18 and 21, including every kind reached only through the primary
        // constructor, never come through here.
        private fun createDefaultTarget(kind: Int): Any = when (kind) {
            18 -> LinkedHashMap<Any?, Any?>()
            // Mode 0 is Context.MODE_PRIVATE, so the preference file is opened private to the app.
            21 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            else -> ValueHolder(11)
        }
    }

    /**
     * Re-styles the AppBarLayout target only when the effective insets change. The last value is
     * kept in a view tag, so repeated dispatches with equal insets skip requestLayout.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        // An app bar that does not fit system windows records null. After its first dispatch,
        // inset changes no longer count as a change for it.
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        if (!Objects.equals(appBarLayout.getTag(R.id.tag_last_insets), newInsets)) {
            appBarLayout.setTag(R.id.tag_last_insets, newInsets)
            // Drawing stays enabled only when a status bar foreground is set and the top inset is
            // positive. For example, a top inset of 63 with a foreground gives
            // setWillNotDraw(false); a top inset of 0 gives setWillNotDraw(true).
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && (newInsets?.systemWindowInsetTop ?: 0) > 0))
            appBarLayout.requestLayout()
        }
        // Returns the original insets without consuming them, so later listeners and children
        // still receive them.
        return insets
    }

    /**
     * Dispatches a tile tap by type. Actions that open another screen or app call
     * ControlApplier.applyChanges when the view has a controlListener, while toggles done in place
     * call notifyChanged(type) so the tile redraws. Types with no branch here, such as the group
     * tiles that showDetailsPanel handles, do nothing.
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

            // Without WRITE_SETTINGS the tap only asks for the permission and leaves brightness
            // unchanged. notifyChanged runs on both paths, so the tile redraws either way.
            HomeCenterControllerType.AUTO_BRIGHTNESS -> {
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

            HomeCenterControllerType.SYNC -> {
                // The new value is the inverse of the current master sync flag. If setting it
                // throws, for example for lack of permission, the sync settings screen opens so
                // the user can change it by hand.
                val targetValue = !CenterControllerUtils.isMasterSyncEnabled()
                try {
                    ContentResolver.setMasterSyncAutomatically(targetValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CenterControllerUtils.startSettings(ctx, Intent(Settings.ACTION_SYNC_SETTINGS), true)
                }
                // Redraws the tile whether the toggle succeeded or fell back to settings.
                controllerView.notifyChanged(type)
            }

            HomeCenterControllerType.RECORDING -> {
                CenterControllerUtils.startSettings(ctx, Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), false)
                if (controllerView.controlListener != null) {
                    ControlApplier.applyChanges()
                }
            }

            // When media control is blocked the tap only calls applyChanges. Otherwise a local
            // broadcast carries the command code and the current music source's package: 2 for
            // previous, 0 for play/pause and 1 for next. Only receivers registered in this process
            // with LocalBroadcastManager see it.
            HomeCenterControllerType.MUSIC_PREVIOUS -> {
                if (CenterControllerUtils.isMediaBlocked(ctx)) {
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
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
                    // Starts from the default package and replaces it with the first packageMap
                    // key that prefixes Build.MANUFACTURER, ignoring case. When several keys
                    // match, the map's iteration order decides which one wins.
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
                // Runs after any of the three launch attempts, successful or not.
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

            // Without notification policy access, Do Not Disturb cannot be changed, so the tap
            // requests access and calls applyChanges. With access it flips between ALL and
            // PRIORITY; any other current filter, such as NONE or ALARMS, goes to ALL.
            HomeCenterControllerType.DO_NOT_DISTURB -> {
                val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (!notificationManager.isNotificationPolicyAccessGranted) {
                    CenterControllerUtils.requestNotificationPolicyAccess(ctx)
                    if (controllerView.controlListener != null) {
                        ControlApplier.applyChanges()
                    }
                } else {
                    val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val currentFilter = (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).currentInterruptionFilter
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
                // A running recording service makes this tap a stop that redraws the tile in
                // place. Otherwise operation 2 is started, and the tile is not redrawn on that
                // path.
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
                    // Normalises the stored value to 0 or 1 and flips it with xor 1. A stored 1
                    // gives 1 xor 1 = 0, and 0 or any other value gives 1, so an odd value turns
                    // rotation on.
                    val newValueInt =
                        (if (Settings.System.getInt(ctx.contentResolver, "accelerometer_rotation", 0) == 1) 1 else 0) xor 1
                    Settings.System.putInt(ctx.contentResolver, "accelerometer_rotation", newValueInt)
                    controllerView.notifyChanged(type)
                }
            }

            HomeCenterControllerType.FLASHLIGHT -> {
                // The new state is computed before the try block. The preference and the in-memory
                // flag are written only after setTorchMode succeeds, so a failure leaves them
                // showing the old state.
                val newState = !CenterControllerUtils.isFlashlightOn(ctx)
                try {
                    val cameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    // Uses the first camera id. An empty list throws here and is caught below, so
                    // nothing changes.
                    val cameraId = cameraManager.cameraIdList[0]
                    cameraManager.setTorchMode(cameraId, newState)
                    PrefStore.putBoolean(ctx, "PREF_FLASHLIGHT_SWITCH", newState)
                    CenterControllerUtils.flashlightEnabled = newState
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Redraws the tile even when the torch call failed.
                controllerView.notifyChanged(HomeCenterControllerType.FLASHLIGHT)
            }

            // Toggles silent mode by setting both the notification and ring streams to 0, or back
            // to 1 when already silent. Flag 0 changes the volumes without showing any system UI.
            HomeCenterControllerType.MUTE -> {
                val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // success turns true only when policy access is granted, an AudioManager is
                // available and both volume calls complete. Any other outcome takes the
                // applyChanges path instead of redrawing the tile.
                var success = false

                if (!notificationManager.isNotificationPolicyAccessGranted) {
                    CenterControllerUtils.requestNotificationPolicyAccess(ctx)
                } else {
                    val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                    if (audioManager != null) {
                        val currentSilent = CenterControllerUtils.isSilentMode(ctx)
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
                        if (result.exceptionOrNull() == null) {
                            // The cached silent flag changes only after both streams were set, so
                            // it cannot drift from a failed call.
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

            // A null package name skips the launch. A missing launch intent or a failed
            // startActivity is swallowed, and applyChanges runs in every case.
            HomeCenterControllerType.DIY_LAUNCH_APP -> {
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
     * Returns false for types with no details panel, so the caller can handle those taps another
     * way. It returns true for the four group types even when no detailsNavigationListener is set,
     * in which case nothing is shown.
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
            // The navigation listener is expected to be the CenterControllerView that owns the
            // details stubs and cached panels.
            val view = dl as CenterControllerView
            val binding = view.binding
            // Details panels are inflated lazily on first use.
            val layout: ConstraintLayout = when (sec) {
                // Each panel is inflated from its ViewStub on first use and stored in the view's
                // field, so later taps reuse the same instance and the saved details state passed
                // at inflation. Each panel gets its own ControllerViewCallback code.
                ControllerSection.BRIGHTNESS -> view.brightnessDetailsView ?: run {
                    val details = view.inflateDetails(
                        binding.brightnessStub,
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
                        binding.volumeStub,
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
                        binding.musicStub,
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
                    // A newly inflated music panel gets the current music info. It is refreshed at
                    // once only if it is already visible; otherwise the later visibility change
                    // and progress runnable take over.
                    details.musicInfo = view.musicInfo
                    if (details.visibility == View.VISIBLE) {
                        details.updateMusicInfo()
                    }
                    details
                }

                ControllerSection.NETWORK -> view.networkDetailsView ?: run {
                    val details = view.inflateDetails(
                        binding.networkStub,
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
            // Maps the section back to its tile type so the tile's on-screen center can be found.
            val panelType = when (sec) {
                ControllerSection.BRIGHTNESS -> HomeCenterControllerType.BRIGHTNESS
                ControllerSection.VOLUME -> HomeCenterControllerType.VOLUME
                ControllerSection.MUSIC -> HomeCenterControllerType.MUSIC
                ControllerSection.NETWORK -> HomeCenterControllerType.NETWORK_GROUP
            }
            // Scale the panel out of the tapped item's position.
            val pivot = binding.homeControllerView.getItemCenter(panelType)
            // Converts the tile's screen point into the panel's own coordinates so the panel
            // appears to grow out of the tile. For example, a tile center at (540, 900) over a
            // panel placed at (0, 300) gives a pivot of (540, 600). A null center keeps the
            // existing pivot.
            if (pivot != null) {
                val location = IntArray(2)
                layout.getLocationOnScreen(location)
                layout.pivotX = pivot.x - location[0]
                layout.pivotY = pivot.y - location[1]
            }
            // Starts at zero scale and becomes visible before the 200 ms animation scales it to
            // full size. CallbackRunnable(10, sec, view) runs when that animation ends.
            layout.scaleX = 0.0f
            layout.scaleY = 0.0f
            layout.visibility = View.VISIBLE
            // Only the music panel needs progress updates, so only it starts the progress runnable
            // on the music handler.
            if (sec == ControllerSection.MUSIC) {
                view.musicHandler.post(view.musicProgressRunnable)
            }
            // Hides the tile grid right away, so only the growing panel shows during the
            // animation.
            binding.homeControllerView.visibility = View.GONE
            layout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L)
                .withEndAction(CallbackRunnable(10, sec, view))
                .start()
        }
        return true
    }

    /**
     * Applies a slider value. Brightness needs WRITE_SETTINGS; without it the value is dropped and
     * the permission is requested. Volume goes to stream 3, which is AudioManager.STREAM_MUSIC.
     * Other types are ignored.
     */
    fun applyLevel(type: HomeCenterControllerType, value: Int) {
        val controllerView = target as HomeCenterControllerView
        when (type) {
            HomeCenterControllerType.BRIGHTNESS -> {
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
                CenterControllerUtils.setStreamVolume(3, controllerView.context, value)
            }

            else -> {}
        }
    }

    /**
     * Needs the LinkedHashMap target from kind 18. Migrations are grouped by start version, then
     * kept in a TreeMap by end version. For example, adding 1→2 and then 1→3 gives map[1] = {2, 3}
     * in ascending order. A second migration for the same pair replaces the first after a warning.
     */
    fun addMigration(migration: Migration) {
        val map = (target as LinkedHashMap<Int?, TreeMap<Int?, Migration>>)
        val migrations = map.getOrPut(migration.startVersion) { TreeMap<Int?, Migration>() }
        if (migrations.containsKey(migration.endVersion)) {
            Log.w("ROOM", "Overriding migration ${migrations[migration.endVersion]} with $migration")
        }
        migrations[migration.endVersion] = migration
    }

    /**
     * Ignores fileName. Each call wraps the helper's writable database in a new
     * SupportSQLiteConnection, and the first access may create or upgrade that database.
     */
    override fun open(fileName: String): SQLiteConnection {
        val db = (target as SupportSQLiteOpenHelper).writableDatabase
        return SupportSQLiteConnection(db)
    }

    /**
     * A null or non-image MIME type returns create(0, 0, 0, 0). AVIF returns the level-4 flags
     * only from SDK 34, HEIC and HEIF from SDK 26, and JPEG, WebP, BMP and PNG on any SDK. Every
     * other image type, and the too-old cases that fall through the when, returns create(1, 0, 0,
     * 0). For example, HEIC on SDK 25 gives 1.
     */
    fun getImageSupport(format: Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            val sdkInt = Util.SDK_INT
            when (mimeType) {
                MimeTypes.IMAGE_AVIF -> {
                    if (sdkInt >= 34) {
                        return CapabilityFlags.create(4, 0, 0, 0)
                    }
                }

                MimeTypes.IMAGE_HEIC, MimeTypes.IMAGE_HEIF -> {
                    if (sdkInt >= 26) {
                        return CapabilityFlags.create(4, 0, 0, 0)
                    }
                }

                MimeTypes.IMAGE_JPEG, MimeTypes.IMAGE_WEBP, MimeTypes.IMAGE_BMP, MimeTypes.IMAGE_PNG ->
                    return CapabilityFlags.create(4, 0, 0, 0)
            }
            return CapabilityFlags.create(1, 0, 0, 0)
        }
        return CapabilityFlags.create(0, 0, 0, 0)
    }

    /**
     * Each call starts a new scope on the main dispatcher. Nothing holds that scope, so the
     * launched block is not cancelled with any screen.
     */
    fun evaluateScript(js: String) {
        CoroutineScope(Dispatchers.Main).launch(
            block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.e_2(
                this,
                js,
                null,
            ) as suspend CoroutineScope.() -> Unit,
        )
    }

    /**
     * Converts a slider position to a track time, multiplying before dividing so integer division
     * does not round the ratio to zero. For example, duration 200000 with progress 50 of
     * maxProgress 100 gives 100000. maxProgress must be non-zero.
     */
    override fun onProgress(progress: Int) {
        val v = this.target as MusicDetailsControllerView
        val newProgress = v.musicInfo.duration * progress / v.maxProgress
        v.onSeekListener?.invoke(newProgress)
    }

    /**
     * Pushes the four geometry values into the page's mraidbridge in a fixed order and then fires
     * the size change event with the current position's size. For example, a 1080×2340 screen is
     * sent as "1080,2340".
     */
    fun injectScreenMetrics(screenMetrics: ScreenMetrics) {
        val screenSize = sizeToString(screenMetrics.screenSize as Rect)
        val maxSize = sizeToString(screenMetrics.maxSize as Rect)
        val currentPosition = screenMetrics.currentPosition as Rect

        val jsCode = "\n                mraidbridge.setScreenSize(" + screenSize +
            ");\n                mraidbridge.setMaxSize(" + maxSize +
            ");\n                mraidbridge.setCurrentPosition(" + rectToString(currentPosition) +
            ");\n                mraidbridge.setDefaultPosition(" + rectToString(screenMetrics.defaultPosition as Rect) +
            ");\n                mraidbridge.notifySizeChangeEvent(" + sizeToString(currentPosition) +
            ");\n            "

        evaluateScript(jsCode)
    }

    /**
     * Turns an install result code into a readable name. Codes 6, 7 and 8 are logged as errors
     * with data cast to Throwable, so for them data must be a Throwable or null. Every other code
     * is logged at debug level, and unknown codes, such as 9, log an empty message. The code is
     * then passed on to the receiver target.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onDone() {
        (target as VipActivity).navigateBackToMain()
    }

    override fun onConfirm() {
        // No kind needs any work here.
    }

    /**
     * Kind 2 expects a ControlActivity target; every other kind treats the target as a
     * LiveActivity.
     */
    override fun onCancel() {
        if (kind == 2) {
            (target as ControlActivity).requestUnlock(true)
        } else {
            LiveActivity.unlockWithDefaults(target as LiveActivity, true, 1)
        }
    }

    override fun onUnlock() {
        val activity = this.target as TeldeRioPreviewActivity
        activity.unlockWatermark(false)
    }

    /**
     * Only kind 26 reacts; every other kind ignores the request.
     */
    override fun onRefreshRequested() {
        if (kind == 26) {
            (target as ThemeInstallFragment).refreshLabel()
        }
    }

    /**
     * Acts only while the manager is enabled and its tracked current activity is alive and
     * implements PipHost. A cached ad is shown; if there is none and no load is in progress, a
     * load starts, so ticks that arrive during a load do not request a second ad.
     */
    override fun onRefreshTick() {
        val manager = target as AdManagerPip
        if (manager.isEnabled()) {
            val activity = manager.tracker.currentActivity
            if (AdManagerPip.isActivityAlive(activity) &&
                (if (!AdManagerPip.isActivityAlive(activity)) false else activity is PipHost)
            ) {
                if (AdDebugLog.enabled) {
                    Log.d("AdManagerPip", "refresh tick")
                }
                if (manager.cachedAd != null) {
                    manager.showCached()
                } else if (!manager.isLoading) {
                    if (AdDebugLog.enabled) {
                        Log.d("AdManagerPip", "[cache] load start (from refresh)")
                    }
                    manager.loadAd()
                }
            }
        }
    }

    /**
     * Kind 9 ignores panel changes. For any other kind, closing the panel reports a return to the
     * list on the fragment target.
     */
    override fun onPanelToggled(open: Boolean) {
        if (kind != 9 && !open) {
            val fragment = target as SourceBaseFragment
            fragment.reportBackToList(true)
        }
    }

    /**
     * Kind 9 expects a FeedbackAdapter whose adapter is a FragmentActivity and opens the widget
     * directly. Any other kind expects a SourceBaseFragment and does nothing if that fragment is
     * detached.
     */
    override fun onWidgetSelected(entity: MyWidgetEntity) {
        val ownerB = this.target
        if (kind == 9) {
            val activity = (ownerB as FeedbackAdapter).adapter as FragmentActivity
            DetailLauncher.openWidget(activity, entity)
        } else {
            val fragment = ownerB as SourceBaseFragment
            val activity = fragment.activity
            if (activity != null) {
                DetailLauncher.openDetail(activity, entity, true, false, false)
                // Marks the fragment as awaiting the user's return only when result tracking is
                // on, after the detail screen was opened.
                if (fragment.isResultTrackingEnabled()) {
                    fragment.awaitingReturn = true
                }
            }
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onCenterTextSet(message: String) {
        (target as CenterControllerView).showToast(message)
    }

    /**
     * Dispatches a list tap by kind: 4 feedback uploads, 7 widget text colors, 26 theme icon
     * slots, 27 download entries, and any other kind a SourceListFragment.
     */
    override fun onItemClicked(position: Int) {
        val owner = this.target
        when (kind) {
            4 -> {
                val activity = owner as FeedbackSubmitActivity
                // Only the placeholder entry opens the media picker; taps on real uploads are
                // ignored.
                if ((activity.videoAdapter.items[position] as FeedbackUploadMode).isPlaceholder) {
                    FeedbackSubmitActivity.launchPicker(activity, false)
                }
            }

            7 -> {
                val activity = owner as WidgetEditActivity
                val items = activity.colorItems
                // Keeps a single selection. A tap on the dialogPop entry clears its selection and
                // the override, because the color comes from the picker dialog instead. A tap on a
                // plain color selects it, stores its color or an empty string, and refreshes the
                // preview. Every other entry is deselected.
                items.forEachIndexed { idx, colorItem ->
                    if (idx == position && colorItem.dialogPop) {
                        colorItem.selected = false
                        activity.textColorOverride = ""
                    } else if (idx == position) {
                        colorItem.selected = true
                        activity.textColorOverride = colorItem.color.orEmpty()
                        activity.refreshViews()
                    } else {
                        colorItem.selected = false
                    }
                }
                activity.colorAdapter.submitList(items)
                val item = items[position]
                if (item.dialogPop) {
                    // The ref carries the last color reported by the picker listener to the
                    // confirm button's listener, which reads it when pressed.
                    val objectRef = Ref.ObjectRef<Any?>()
                    val create = AlertDialog.Builder(activity).create()
                    val binding = DialogColorPickerBinding.inflate(activity.layoutInflater)
                    create.setView(binding.root)
                    binding.confirmButton.setOnClickListener(DialogClickListener(objectRef, create, activity, 1))
                    binding.colorPicker.addOnColorChangedListener { objectRef.element = it }
                    // The window attributes are adjusted after show, so the dialog is laid out as
                    // a full-width sheet at the bottom of the screen with the bottom-dialog
                    // animation.
                    create.show()
                    val window = create.window
                    if (window != null) {
                        window.decorView.setPadding(0, 0, 0, 0)
                        val a = window.attributes
                        // The sheet spans the width at its own height.
                        a.width = ViewGroup.LayoutParams.MATCH_PARENT
                        a.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        a.windowAnimations = R.style.BottomDialogAnimation
                        a.gravity = Gravity.BOTTOM
                        window.attributes = a
                        window.setBackgroundDrawableResource(2131100791)
                    }
                }
            }

            26 -> {
                val frag = (owner as ThemeInstallFragment)
                // pickerShown blocks a second picker while one is open. It is set only when an
                // activity is available, and the dismiss listener attached after show receives the
                // fragment.
                if (!frag.pickerShown) {
                    val activity = frag.activity
                    if (activity != null) {
                        frag.pickerShown = true
                        EventReporter.logEventName("A_T_Install_I_App_Picker_show")
                        val item = frag.iconAdapter().items[position] as IconItem
                        val selectedPkgs = frag.selectedPackages
                        val viewLifecycleOwner = frag.viewLifecycleOwner
                        val callback = IconPickCallback(item, activity, frag, position)
                        val picker: Dialog = AppPickerDialog(activity, selectedPkgs, viewLifecycleOwner, callback)
                        picker.show()
                        picker.setOnDismissListener(DismissListener(frag, 7))
                    }
                }
            }

            27 -> {
                val frag = (owner as DownloadControlFragment)
                if (frag.state == DialogAction.DELETE) {
                    // In delete mode a tap only updates the confirm button. A null selection
                    // counts as 0, which disables the button, and the label shows the count.
                    val selectedKeys = frag.getSelectedKeys()?.size ?: 0
                    frag.requireBinding().confirmButton.isEnabled = selectedKeys > 0
                    frag.requireBinding().confirmButton.text = frag.getString(
                        R.string.string_delete,
                        selectedKeys,
                        frag.getString(R.string.downloaded_from),
                    )
                } else {
                    val item = frag.sourceAdapter().items[position] as SourceBrief
                    val activity = frag.activity
                    if (activity != null) {
                        // Outside delete mode the tapped source opens in ControlActivity with
                        // entry code 3. An event named from the fragment's prefix plus
                        // "_Item_onClick" is logged with the item key.
                        val intent = Intent(activity, ControlActivity::class.java)
                        intent.putExtra("EXTRA_CONTROL", item)
                        intent.putExtra("extra_apply_success_list_entry", 3)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        frag.startActivity(intent)
                        val eventName = Analytics.buildEventName(StringBuilder(), frag.eventPrefix, "_Item_onClick")
                        val bundle = Bundle()
                        bundle.putString("key", item.key)
                        EventReporter.logEvent(bundle, eventName)
                    }
                }
            }

            else -> {
                // Any kind not matched above lands here and must carry a SourceListFragment
                // target.
                val frag = (owner as SourceListFragment)
                if (frag.state == DialogAction.DELETE) {
                    val selectedKeys = frag.getSelectedKeys()?.size ?: 0
                    frag.requireBinding().confirmButton.isEnabled = selectedKeys > 0
                    frag.requireBinding().confirmButton.text =
                        frag.getString(R.string.string_delete, selectedKeys, frag.getString(R.string.deleted_wallpapers))
                } else {
                    val item = frag.sourceAdapter().items[position] as SourceBrief
                    val activity = frag.activity
                    if (activity != null) {
                        // Still and live wallpapers open their own preview. Other source types
                        // open nothing but still log the click event.
                        if (item.localType == SourceType.STILL_WALLPAPER) {
                            WallpaperLauncher.openStillWallpaper(activity, item, false, false, 4)
                        } else if (item.localType == SourceType.LIVE_WALLPAPER) {
                            LiveLauncher.openLiveWallpaper(activity, item, true)
                        }
                        val eventName = Analytics.buildEventName(StringBuilder(), frag.eventPrefix, "_Item_onClick")
                        val bundle = Bundle()
                        bundle.putString("key", item.key)
                        EventReporter.logEvent(bundle, eventName)
                    }
                }
            }
        }
    }

    /**
     * Shares the latch target with signalFinished, so each call to either method lowers the same
     * count by one.
     */
    fun signalDone() {
        (target as CountDownLatchHolder).countDown()
    }

    fun signalFinished() {
        (target as CountDownLatchHolder).countDown()
    }
}

/**
 * Lets the latch target appear under a holder name in the two signal methods.
 */
private typealias CountDownLatchHolder = java.util.concurrent.CountDownLatch
