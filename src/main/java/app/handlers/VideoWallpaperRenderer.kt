package app.handlers

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import android.view.SurfaceHolder
import debug.AdDebugLog
import storage.ResFileHelper
import java.nio.FloatBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Plays the live wallpaper's video on the engine's surface, on its own thread. Messages: 1 surface
 * created (the holder), 2 surface changed, 3 surface destroyed, 4 visibility (Boolean), 6 reload
 * the wallpaper the settings name, 7 release. The video goes straight to the surface (MediaPlayer
 * draws it), so there is no frame of its own to draw.
 */
class VideoWallpaperRenderer(private val context: Context) {
    val released = AtomicBoolean(false)
    val renderThread = HandlerThread("VideoWallpaperRenderer").apply { start() }
    val handler = Handler(renderThread.looper) { message -> handle(message); true }

    var mediaPlayer: MediaPlayer? = null
    var prepared = false
    var visible = false

    /** The storage key of the video being played, "" when none. */
    var currentKey = ""
    private var holder: SurfaceHolder? = null

    /** The video's size, as the player last reported it (0 until known). */
    var videoWidth = 0
    var videoHeight = 0

    /** Texture coordinates (a strip of 4 corners) that centre-crop the video to the surface. */
    var texCoordBuffer: FloatBuffer? = null

    /** The corners of the part of a [width] x [height] video that fills the surface at its ratio. */
    fun cropTexCoords(width: Int, height: Int): FloatBuffer {
        val frame = holder?.surfaceFrame
        val viewRatio = if (frame == null || frame.height() == 0) width.toFloat() / height else frame.width().toFloat() / frame.height()
        val videoRatio = width.toFloat() / height
        val cropX = if (videoRatio > viewRatio) (1f - viewRatio / videoRatio) / 2f else 0f
        val cropY = if (videoRatio < viewRatio) (1f - videoRatio / viewRatio) / 2f else 0f
        val coords = floatArrayOf(cropX, 1f - cropY, 1f - cropX, 1f - cropY, cropX, cropY, 1f - cropX, cropY)
        return FloatBuffer.wrap(coords)
    }

    fun postMessage(what: Int, obj: Any?) {
        if (!released.get()) handler.obtainMessage(what, obj).sendToTarget()
    }

    /** The player draws each frame itself; nothing to redraw. */
    fun requestRender() {}

    fun releaseMediaPlayer() {
        mediaPlayer?.let { runCatching { it.release() } }
        mediaPlayer = null
        prepared = false
    }

    private fun handle(message: Message) {
        when (message.what) {
            1 -> {
                holder = message.obj as SurfaceHolder
                open()
            }
            3 -> {
                releaseMediaPlayer()
                currentKey = ""
                holder = null
            }
            4 -> {
                visible = message.obj as Boolean
                val player = mediaPlayer ?: return
                runCatching { if (visible && prepared) player.start() else if (player.isPlaying) player.pause() }
            }
            6 -> if (PrefsHelper.prefs.getString(context, "wallpaper").orEmpty() != currentKey) open()
            7 -> {
                releaseMediaPlayer()
                holder = null
            }
        }
    }

    /** Starts the video of the wallpaper the settings name on the surface. */
    private fun open() {
        releaseMediaPlayer()
        val surfaceHolder = holder ?: return
        val key = PrefsHelper.prefs.getString(context, "wallpaper").orEmpty()
        currentKey = key
        val file = ResFileHelper.getFile(context, key)
        if (key.isEmpty() || !file.isFile) return
        try {
            mediaPlayer = MediaPlayer().apply {
                setSurface(surfaceHolder.surface)
                setDataSource(file.path)
                isLooping = true
                setVolume(0f, 0f)
                setOnPreparedListener(PreparedListener(this@VideoWallpaperRenderer, 0))
                setOnErrorListener(VideoErrorListener(this@VideoWallpaperRenderer))
                setOnVideoSizeChangedListener(VideoSizeListener(this@VideoWallpaperRenderer, 0))
                prepareAsync()
            }
        } catch (t: Throwable) {
            if (AdDebugLog.enabled) Log.e("VideoWallpaperRenderer", "open failed", t)
            releaseMediaPlayer()
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): VideoWallpaperRenderer = VideoWallpaperRenderer(context)
    }
}
