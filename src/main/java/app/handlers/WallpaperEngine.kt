/*
 * Wallpaper engine that forwards surface lifecycle and visibility to a VideoWallpaperRenderer as
 * numbered messages. It also watches the "liveWallpaper" preferences so that a newly saved choice
 * gets reloaded. A relevant change sets needsReloadFromPrefs. When the wallpaper is visible, that
 * change posts ReloadTask 100 ms later on the main thread, replacing any earlier post. When
 * hidden, the post waits until onVisibilityChanged reports visible. onDestroy unregisters the
 * listener, cancels the post and shuts the renderer down once.
 */
package app.handlers

import ads.bridge.ReloadTask
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import debug.AdDebugLog
import com.elbelix.plugin.live.wallpaper.video.LiveWallpaperService

// Renderer message codes: 1 surface created, 2 surface changed, 3 surface destroyed, 4 visibility changed.
class WallpaperEngine(service: LiveWallpaperService, val context: Context) : ServiceEngine(service), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Bound to the main looper, so debounced reloads always run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var needsReloadFromPrefs = false
    val reloadFromPrefsRunnable = ReloadTask(this, 10)
    var renderer: VideoWallpaperRenderer? = null
    override fun onCreate(surfaceHolder: SurfaceHolder?) {
        super.onCreate(surfaceHolder)
        val sp = context.applicationContext.getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE)
        sp.registerOnSharedPreferenceChangeListener(this)
        renderer = VideoWallpaperRenderer(context.applicationContext)
        if (AdDebugLog.enabled) Log.d("LiveWallpaperService", "engine onCreate: isVisible=$isVisible, holder=$surfaceHolder")
    }

    override fun onDestroy() {
        if (AdDebugLog.enabled) Log.d("LiveWallpaperService", "engine onDestroy")
        val sp = context.applicationContext.getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE)
        sp.unregisterOnSharedPreferenceChangeListener(this)
        handler.removeCallbacks(reloadFromPrefsRunnable)
        renderer?.let {
            // compareAndSet lets the shutdown run only once, even if the renderer was already
            // marked released.
            if (it.released.compareAndSet(false, true)) {
                // Queued messages are dropped first, so message 7 is the last one handled;
                // quitSafely still delivers messages already due before the thread stops.
                it.handler.removeCallbacksAndMessages(null)
                it.handler.sendMessage(it.handler.obtainMessage(7))
                it.renderThread.quitSafely()
            }
        }
        // A null renderer makes later callbacks no-ops, except onSurfaceCreated, which creates a
        // new one.
        renderer = null
        super.onDestroy()
    }


    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        // Any other key, and a null key, is ignored.
        when (key) {
            "wallpaper", "watermarked", "watermark_res_id" -> {
                if (AdDebugLog.enabled) Log.d("LiveWallpaperService", "onSharedPreferenceChanged: key=$key")
                needsReloadFromPrefs = true
                if (isVisible) {
                    handler.removeCallbacks(reloadFromPrefsRunnable)
                    // Removing and reposting merges bursts: setCurrentWallpaper's three writes
                    // produce three callbacks but only one reload.
                    handler.postDelayed(reloadFromPrefsRunnable, 100)
                }
            }
        }
    }

    override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        super.onSurfaceChanged(holder, format, width, height)
        if (AdDebugLog.enabled) Log.d("LiveWallpaperService", "onSurfaceChanged: format=$format, width=$width, height=$height, valid=${holder.surface.isValid}")
        renderer?.postMessage(2, SurfaceChangeArgs(holder, width, height))
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        super.onSurfaceCreated(holder)
        if (AdDebugLog.enabled) Log.d("LiveWallpaperService", "onSurfaceCreated: isVisible=$isVisible, valid=${holder.surface.isValid}, frame=${holder.surfaceFrame}")
        // Creates a renderer if none exists, so a surface is never created without a renderer to
        // receive it.
        val renderer = renderer ?: VideoWallpaperRenderer.create(context.applicationContext).also { renderer = it }
        renderer.postMessage(1, holder)
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {
        super.onSurfaceDestroyed(holder)
        if (AdDebugLog.enabled) Log.d("LiveWallpaperService", "onSurfaceDestroyed")
        renderer?.postMessage(3, null)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (AdDebugLog.enabled) Log.d("LiveWallpaperService", "onVisibilityChanged: visible=$visible, needsReloadFromPrefs=$needsReloadFromPrefs")
        renderer?.postMessage(4, visible)
        // Visibility is forwarded first; a change seen while hidden is reloaded only now, 100 ms
        // after becoming visible.
        if (visible && needsReloadFromPrefs) {
            handler.removeCallbacks(reloadFromPrefsRunnable)
            handler.postDelayed(reloadFromPrefsRunnable, 100)
        }
    }
}
