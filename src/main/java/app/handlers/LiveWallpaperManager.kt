/*
 * Keeps the pending live wallpaper choice (key, watermark flag, watermark resource id) in
 * process-wide fields, launches the system live wallpaper picker for the app's service, and saves
 * the choice only when the picker succeeds. trySwitch stores the pending values and then launches
 * the picker. handleActivityResult then handles the result for request code 992. On RESULT_OK it
 * commits the values to the "liveWallpaper" preferences and reloads the fields. On any other
 * result it only reloads, which replaces the pending values with the stored ones. The two getters
 * cache lazily, with null meaning the value has not been read yet.
 */
package app.handlers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import debug.AdDebugLog
import com.elbelix.plugin.live.wallpaper.video.LiveWallpaperService
import com.live.wallpaper.theme.background.launcher.free.R
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object LiveWallpaperManager {
    private var watermarked: Boolean? = null
    private var wallpaper: String = ""
    private var watermarkResId: Int? = null

    /**
     * Allocates 4 bytes per float, so 8 floats take 32 bytes, as a direct buffer in native byte
     * order; position(0) rewinds it so readers start at the first value, not after the last one
     * written.
     */
    fun createFloatBuffer(vararg data: Float): FloatBuffer {
        return ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply { put(data); position(0) }
    }

    /**
     * The fields are overwritten before the launch, so they hold the new values even if the launch
     * fails. startForResult must launch with request code 992, as WallpaperCallback kind 0 does,
     * or handleActivityResult ignores the result.
     */
    fun trySwitch(ctx: Context, pkg: String, key: String, watermarkedFlag: Boolean, wmRes: Int, startForResult: (Intent) -> Unit, onError: (Context) -> Unit) {
        wallpaper = key
        watermarked = watermarkedFlag
        watermarkResId = wmRes
        if (AdDebugLog.enabled) Log.d("LiveWallpaperManager", "trySwitch: key=$key, watermarked=$watermarkedFlag, watermarkResId=$wmRes, package=$pkg")

        try {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                // The component pairs pkg with the LiveWallpaperService class name, so pkg must be
                // the package that declares that service.
                putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(pkg, LiveWallpaperService::class.java.name))
            }

            startForResult(intent)
        } catch (e: ActivityNotFoundException) {
            if (AdDebugLog.enabled) Log.e("LiveWallpaperManager", "trySwitch failed: system live wallpaper activity not found", e)
            onError(ctx)
        }
    }

    /**
     * A missing key reads as 0, and that 0 is cached like any other value until reloadFromPrefs or
     * trySwitch replaces it.
     */
    @Synchronized
    fun getWatermarkResId(context: Context): Int {
        if (watermarkResId != null) {
            return watermarkResId!!
        }
        val prefs = PrefsHelper.prefs.getPreferences(context)
        watermarkResId = prefs.getInt("watermark_res_id", 0)
        return watermarkResId!!
    }

    @Synchronized
    fun isWatermarked(context: Context): Boolean {
        if (watermarked != null) {
            return watermarked!!
        }
        watermarked = PrefsHelper.prefs.getBoolean(context, "watermarked")
        return watermarked!!
    }

    fun handleActivityResult(activity: FragmentActivity, reqCode: Int, resCode: Int, data: Intent?) {
        // 992 is the request code used when launching the live wallpaper picker.
        if (992 != reqCode) return
        if (AdDebugLog.enabled) Log.d("LiveWallpaperManager", "onActivityResult: resultCode=$resCode, data=$data")
        if (resCode == Activity.RESULT_OK) {
            // A null flag is saved as false and a null resource id as 0; the commit runs first so
            // that reloadFromPrefs reads the new values.
            setCurrentWallpaper(activity.applicationContext, wallpaper, watermarked == true, watermarkResId ?: 0)
            reloadFromPrefs(activity)
            Toast.makeText(activity, R.string.set_success, Toast.LENGTH_LONG).show()
        } else {
            if (AdDebugLog.enabled) Log.d("LiveWallpaperManager", "endTry: user cancelled or result not ok")
            // Discards the values stored by trySwitch, so the getters again report the wallpaper
            // that is actually saved.
            reloadFromPrefs(activity)
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun setCurrentWallpaper(ctx: Context, key: String, newWatermarked: Boolean, newWatermarkResId: Int) {
        if (AdDebugLog.enabled) Log.d("LiveWallpaperManager", "setCurrentWallpaper: key=$key, watermarked=${watermarked == true}, watermarkResId=$watermarkResId")
        val sp = ctx.applicationContext.getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE)
        sp.edit().apply {
            putBoolean("watermarked", newWatermarked)
            putInt("watermark_res_id", newWatermarkResId)
            putString("wallpaper", key)
        }.commit()
    }

    @Synchronized
    fun reloadFromPrefs(context: Context) {
        val prefs = PrefsHelper.prefs
        val wallpaper1 = prefs.getString(context, "wallpaper")
        // A missing wallpaper string becomes "".
        wallpaper = wallpaper1 ?: ""
        watermarked = prefs.getBoolean(context, "watermarked")
        watermarkResId = prefs.getPreferences(context).getInt("watermark_res_id", 0)
    }
}
