package utils

import android.bluetooth.BluetoothManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import ui.OperateLauncher

/** The system calls behind the control center's tiles. */
object CenterControllerUtils {
    /** Whether the torch is on, as the flashlight tile last set it (kept as PREF_FLASHLIGHT_SWITCH). */
    @JvmStatic
    var flashlightEnabled: Boolean? = null

    /** Whether the mute tile silenced ring and notification sounds. */
    @JvmStatic
    var silentEnabled: Boolean? = null

    /** Opens a settings (or any) screen from the overlay, which has no task of its own. */
    @JvmStatic
    fun startSettings(context: Context, intent: Intent, newTask: Boolean) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hasWriteSettings(context: Context): Boolean = Settings.System.canWrite(context)

    @JvmStatic
    fun requestWriteSettings(context: Context) = startSettings(
        context, Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName)), false
    )

    @JvmStatic
    fun requestNotificationPolicyAccess(context: Context) =
        startSettings(context, Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), false)

    /** Media keys can't reach a player while no notification listener access is given. */
    @JvmStatic
    fun isMediaBlocked(context: Context): Boolean = !MathUtils.isMusicSupported(context)

    /** 1 takes a screenshot, 2 records the screen: both ask for the screen capture first. */
    @JvmStatic
    fun startOperation(context: Context, operation: Int, message: String) = OperateLauncher.launch(context, operation, message)

    /** Apps can't switch Bluetooth themselves since Android 13: the settings open there. */
    @JvmStatic
    @Suppress("DEPRECATION", "MissingPermission")
    fun toggleBluetooth(context: Context) {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        val switched = try {
            adapter != null && if (adapter.isEnabled) adapter.disable() else adapter.enable()
        } catch (e: SecurityException) {
            false
        }
        if (!switched) startSettings(context, Intent(Settings.ACTION_BLUETOOTH_SETTINGS), false)
    }

    /** The hotspot can only be switched in the system's tethering settings. */
    @JvmStatic
    fun toggleHotspot(context: Context) =
        startSettings(context, Intent().setClassName("com.android.settings", "com.android.settings.TetherSettings"), false)

    @JvmStatic
    fun getAutoBrightnessEnabled(context: Context): Boolean = Settings.System.getInt(
        context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0
    ) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC

    @JvmStatic
    fun setAutoBrightness(context: Context, enabled: Boolean) {
        Settings.System.putInt(
            context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
            if (enabled) Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC else Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        )
    }

    /** [value] is 0..255. Setting it turns automatic brightness off, as the system slider does. */
    @JvmStatic
    fun setBrightness(resolver: ContentResolver, value: Int) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value.coerceIn(0, 255))
    }

    @JvmStatic
    fun setStreamVolume(stream: Int, context: Context, value: Int) {
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(stream, value, 0)
    }

    @JvmStatic
    fun isMasterSyncEnabled(): Boolean = ContentResolver.getMasterSyncAutomatically()

    @JvmStatic
    fun isFlashlightOn(context: Context): Boolean =
        flashlightEnabled ?: PrefStore.getBoolean(context, "PREF_FLASHLIGHT_SWITCH", false)

    @JvmStatic
    fun isSilentMode(context: Context): Boolean = silentEnabled
        ?: ((context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode != AudioManager.RINGER_MODE_NORMAL)

    @JvmStatic
    fun openCamera(context: Context) = startSettings(context, Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), false)
}
