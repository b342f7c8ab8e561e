/*
 * Keeps the app's view of the device's current media session and pushes it to music widgets. start
 * registers callbackB for session changes, using the notification listener component that the
 * media session service accepts for access, and posts SwitchRunnable; stop removes that listener
 * and callbackA. updateNowPlaying copies title, artist, artwork and play state into the static
 * nowPlaying object, refreshes type-17 widgets when something changed, and runs listener on both
 * paths. MediaKeyReceiver instances hold this monitor to reach controller, handler and nowPlaying.
 */
package app.widget

import util.DimenUtil
import music.NowPlayingInfo
import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import launch.LaunchTracker
import app.tasks2.SwitchRunnable
import session.ControllerCallback
import session.SessionsChangedListener
import app.ads.core.WidgetManager
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetLargeProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetMediumProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetSmallProvider
import com.elbelix.plugin.services.NotificationServiceListener
import java.util.ArrayList

/**
 * 音乐小组件的媒体会话状态：记录当前播放信息，并在变化时刷新对应小组件。
 * [service] is the widget update service, or the control center's accessibility service.
 */
class MediaSessionMonitor(@JvmField val service: Context) {

    @JvmField var sessionManager: MediaSessionManager? = null
    /**
     * The session being followed, or null. updateNowPlaying reads it for play state and package,
     * and MediaKeyReceiver sends its commands through it.
     */
    @JvmField var controller: MediaController? = null
    @JvmField var controlReceiver: MediaKeyReceiver? = null
    /**
     * Names the notification listener service, which addOnActiveSessionsChangedListener needs in
     * order to report other apps' sessions.
     */
    @JvmField val componentName: ComponentName =
        ComponentName(
            service,
            NotificationServiceListener::class.java
        )
    /**
     * Main-looper handler shared with MediaKeyReceiver, so posted SwitchRunnable work runs on the
     * main thread.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Kind 1 posts SwitchRunnable(this, 21) on handler.
     */
    @JvmField val playReceiver: MediaKeyReceiver =
        MediaKeyReceiver(this, 1)
    /**
     * stop unregisters this callback from whichever controller is current at that moment.
     */
    @JvmField val callbackA: ControllerCallback =
        ControllerCallback(this, 1)
    /**
     * Added in start and removed in stop.
     */
    @JvmField val callbackB: SessionsChangedListener =
        SessionsChangedListener(this, 1)

    /**
     * Kind 2 takes MediaKeyReceiver's widget-button branch, which acts on the "type" extra.
     */
    @JvmField val keyReceiver: MediaKeyReceiver =
        MediaKeyReceiver(this, 2)

    /** Told after each read of the playing session (the control center redraws its music tile and panel). */
    @JvmField var listener: Runnable? = null

    /** Follows the playing session: the sessions that start and stop, and the track of the one playing. */
    fun start() {
        (service.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
            .addOnActiveSessionsChangedListener(callbackB, componentName)
        // Posted rather than run directly, so the first read happens on the main looper after
        // start returns.
        handler.post(SwitchRunnable(this, 21))
    }

    /** Stops following it. */
    fun stop() {
        (service.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).removeOnActiveSessionsChangedListener(callbackB)
        // When controller is null, no unregister call is made.
        controller?.unregisterCallback(callbackA)
    }

    fun updateNowPlaying(mediaMetadata: MediaMetadata?) {
        val info = nowPlaying
        val ctrl = controller
        // Counts as playing only when the controller reports STATE_PLAYING. Paused, buffering or
        // no controller all give false.
        val playing = ctrl != null && ctrl!!.playbackState != null && ctrl!!.playbackState!!.state == PlaybackState.STATE_PLAYING
        var metaTitle = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_TITLE)
        // Falls back to the display title when the plain title is absent.
        if (metaTitle == null) metaTitle = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
        val clearedWithArtwork = (info.title == "Unknown" && (metaTitle == null || metaTitle.isEmpty())) && info.artwork != null
        var artworkMismatch = clearedWithArtwork
        // A recorded track whose artwork is null always counts as changed, so its bitmap is looked
        // up again on every call.
        if (!(info.title == "Unknown" && (metaTitle == null || metaTitle!!.isEmpty())) && info.artwork == null) artworkMismatch = true
        // Example: nowPlaying holds "Song A", playing, with artwork, and the metadata says "Song
        // A" with STATE_PLAYING. All three terms are false, so only listener runs. With no title
        // in the metadata, "Unknown" differs from null or empty, so the reset branch runs each
        // time.
        val changed = artworkMismatch || info.title != metaTitle || (info.playing != playing)
        if (!changed) {
            listener?.run()
            return
        }
        if (metaTitle == null || metaTitle!!.isEmpty()) {
            // In the reset state packageName is null, which sends MediaKeyReceiver's widget
            // buttons down the controller path.
            info.title = "Unknown"; info.artist = "Unknown"; info.packageName = null; info.playing = false; info.artwork = null; info.artworkIcon = null
        } else {
            info.title = metaTitle
            info.playing = playing
            // Artist tries six metadata keys in order and stays null if all are absent, unlike the
            // "Unknown" used on reset.
            var artist = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)
            if (artist == null) artist = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST)
            if (artist == null) artist = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_AUTHOR)
            if (artist == null) artist = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)
            if (artist == null) artist = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_WRITER)
            if (artist == null) artist = mediaMetadata?.getString(MediaMetadata.METADATA_KEY_COMPOSER)
            info.artist = artist
            // Old artwork is cleared first, so a track without a bitmap does not keep the previous
            // track's image.
            info.artwork = null; info.artworkIcon = null
            var bmp = mediaMetadata?.getBitmap(MediaMetadata.METADATA_KEY_ART)
            if (bmp == null) bmp = mediaMetadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
            // The bitmap is scaled with DimenUtil.dp(service, 6), and the icon is a rounded
            // drawable made from that scaled copy.
            if (bmp != null) { val scaled = DimenUtil.scaleBitmap(bmp, DimenUtil.dp(service, 6)); info.artwork = scaled; info.artworkIcon = DimenUtil.toRoundedDrawable(service, scaled) }
            info.packageName = controller?.packageName
        }
        // Widgets are not refreshed while LaunchTracker.session is null, but listener still runs
        // below.
        if(LaunchTracker.session != null) {
            // 按尺寸（小 / 中 / 大）分组类型为 17 的小组件 id
            val ids = listOf(ArrayList<Int>(), ArrayList<Int>(), ArrayList<Int>())
            for (entity in WidgetManager.widgets) {
                if (MyWidgetEntity(entity).type == 17) {
                    // entity.size is used as a 1-based index, so it must be 1, 2 or 3 for small,
                    // medium or large.
                    ids[entity.size - 1].add(entity.appWidgetId)
                }
            }
            // Each provider class gets only its own ids, which may be an empty list.
            WidgetManager.updateWidgets(service, WidgetSmallProvider::class.java, ids[0])
            WidgetManager.updateWidgets(service, WidgetMediumProvider::class.java, ids[1])
            WidgetManager.updateWidgets(service, WidgetLargeProvider::class.java, ids[2])
        }
        listener?.run()
    }

    companion object {
        @JvmField var active: Boolean = false

        @Volatile
        @JvmField var nowPlaying: NowPlayingInfo = NowPlayingInfo().apply {
            title = "Unknown"
            artist = "Unknown"
            packageName = null
            playing = false
            artwork = null
            artworkIcon = null; thumbnail = null; cover = null
        }

        // 优先返回正在播放的控制器，否则返回第一个
        @JvmStatic
        fun findActiveController(controllers: List<MediaController>?): MediaController? {
            // Example: for [paused A, playing B] it returns B; for [paused A, paused B] it returns
            // A. A null or empty list gives null. State 3 is PlaybackState.STATE_PLAYING.
            return if (controllers != null && controllers.isNotEmpty()) {
                for (controller in controllers) {
                    try {
                        // An exception while reading one controller's state skips that controller
                        // instead of ending the search.
                        if (controller!!.playbackState != null && controller!!.playbackState!!.state == 3) return controller
                    } catch (ignored: Exception) {
                    }
                }
                return if (controllers!!.isNotEmpty()) controllers!![0] else null
            } else {
                null
            }
        }
    }
}
