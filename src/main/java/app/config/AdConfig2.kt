package app.config

import android.Manifest
import android.os.PowerManager
import android.bluetooth.BluetoothManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import appcontext.ContextHolder
import com.bumptech.glide.Glide
import com.elbelix.widget.wallpaper.centercontroller.models.ControllerVisualLayer
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication

/** Draws the control center's pictures, and reads the system states that its tiles show. */
object AdConfig2 {
    /** The tile shapes a DIY design picks from, by index. */
    private val SHAPES = intArrayOf(R.drawable.diy_shape_round_rect, R.drawable.diy_shape_circle, R.drawable.diy_shape_squircle)

    private fun appContext(): Context = ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!

    // --- pictures -------------------------------------------------------------------------------

    /** [source] may be a drawable resource id, a Drawable, a Bitmap, or a file, path or URL. */
    @JvmStatic
    fun loadImage(source: Any?, view: ImageView) {
        when (source) {
            null -> { Glide.with(view).clear(view); view.setImageDrawable(null) }
            is Int -> { Glide.with(view).clear(view); view.setImageResource(source) }
            is Drawable -> { Glide.with(view).clear(view); view.setImageDrawable(source) }
            is Bitmap -> { Glide.with(view).clear(view); view.setImageBitmap(source) }
            else -> Glide.with(view).load(source).into(view)
        }
    }

    @JvmStatic
    fun loadImage(view: ImageView, source: Any?, @Suppress("UNUSED_PARAMETER") animate: Boolean) = loadImage(source, view)

    @JvmStatic
    fun loadIcon(source: Any?, view: ImageView) = loadImage(source, view)

    @JvmStatic
    fun applyIcon(source: Any?, view: ImageView) = loadImage(source, view)

    @JvmStatic
    fun loadBackground(view: ImageView, source: Any?, animate: Boolean) = loadImage(view, source, animate)

    @JvmStatic
    fun loadCornerIcon(view: ImageView, source: Any?, @Suppress("UNUSED_PARAMETER") corner: Float) = loadImage(source, view)

    /** Sets [source] (as loadImage takes it) as the view's background. */
    @JvmStatic
    fun applyBackground(view: View, source: Any?) {
        view.background = when (source) {
            null -> null
            is Int -> ContextCompat.getDrawable(view.context, source)
            is Drawable -> source.constantState?.newDrawable()?.mutate() ?: source
            is Bitmap -> BitmapDrawable(view.resources, source)
            else -> Drawable.createFromPath(source.toString())
        }
    }

    @JvmStatic
    fun applyBackground(view: View, source: Any?, @Suppress("UNUSED_PARAMETER") animate: Boolean) = applyBackground(view, source)

    @JvmStatic
    fun setBackground(view: View, source: Any?) = applyBackground(view, source)

    /** The slider track's own background under its fill. */
    @JvmStatic
    fun applyTint(view: ImageView, source: Any?) = applyBackground(view, source)

    /** The tile's background, and its icon when the view shows one. */
    @JvmStatic
    fun applyLayer(view: View, layer: ControllerVisualLayer) {
        applyBackground(view, layer.background)
        if (view is ImageView) loadImage(layer.icon, view)
    }

    @JvmStatic
    fun setRowLayer(view: View, layer: ControllerVisualLayer) = applyLayer(view, layer)

    @JvmStatic
    fun getShapeDrawable(shape: Int, context: Context): Drawable? =
        ContextCompat.getDrawable(context, SHAPES[shape.coerceIn(0, SHAPES.size - 1)])

    @JvmStatic
    fun getDrawableById(id: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getDrawable(id: Int, context: Context): Drawable? = getDrawableById(id, context)

    @JvmStatic
    fun drawableFromRes(id: Int, context: Context): Drawable? = getDrawableById(id, context)

    // --- system states --------------------------------------------------------------------------

    /** The screen brightness, 0..255, or null when it can't be read. */
    @JvmStatic
    val currentBrightness: Int?
        get() = runCatching { Settings.System.getInt(appContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS) }.getOrNull()

    @JvmStatic
    fun isAutoBrightnessOn(context: Context): Boolean = Settings.System.getInt(
        context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0
    ) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC

    /** The volume of [stream] and its maximum. */
    @JvmStatic
    fun getStreamVolume(stream: Int, context: Context): Pair<Int, Int> {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audio.getStreamVolume(stream) to audio.getStreamMaxVolume(stream)
    }

    @JvmStatic
    fun currentVolume(): Pair<Int, Int> = getStreamVolume(AudioManager.STREAM_MUSIC, appContext())

    @JvmStatic
    fun isAirplaneModeOn(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiEnabled(context: Context): Boolean =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.isWifiEnabled == true

    /** Whether mobile data carries the active network, or null when that can't be read. */
    @JvmStatic
    val mobileDataEnabled: Boolean?
        get() = runCatching {
            val manager = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }.getOrNull()

    @JvmStatic
    @Suppress("MissingPermission")
    fun isBluetoothEnabled(): Boolean = runCatching {
        (appContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true
    }.getOrDefault(false)

    @JvmStatic
    fun isSyncEnabled(): Boolean = ContentResolver.getMasterSyncAutomatically()

    /** The hotspot state is hidden from apps; it reads as off when it can't be read. */
    @JvmStatic
    fun isHotspotEnabled(context: Context): Boolean = runCatching {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.javaClass.getMethod("isWifiApEnabled").invoke(wifi) as Boolean
    }.getOrDefault(false)

    // --- the control center's permissions -------------------------------------------------------

    /** The always-on display reads the notifications through the notification listener. */
    @JvmStatic
    fun isAodPermissionGranted(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** The flashlight tile needs the camera. */
    @JvmStatic
    fun isFlashlightPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** The clock row keeps running while the screen is off: its button asks to leave battery optimisation. */
    @JvmStatic
    fun isClockPermissionGranted(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

    // --- leaving the control center for the app's screens (MainMenuClickListener) ---------------

    private fun open(context: Context, screen: Class<*>) {
        val intent = android.content.Intent(context, screen)
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openMain(context: Context) = open(context, com.live.wallpaper.theme.background.launcher.free.activity.MainActivity::class.java)

    @JvmStatic
    fun openCoins(context: Context) = open(context, com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity::class.java)

    /** The app's version, policy and help links are on the settings screen. */
    @JvmStatic
    fun openAbout(context: Context) = open(context, com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity::class.java)

    @JvmStatic
    fun openWidgetGuide(context: Context) = open(context, com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity::class.java)
}
