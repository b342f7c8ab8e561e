/*
 * Turns broadcasts into playback commands for the session that MediaSessionMonitor follows. Kinds
 * 0 and 1 hand work to the monitor's main-looper handler. Kind 3 drives the controller's transport
 * controls. Every other kind serves widget buttons: it either opens a stored music app through
 * ShortcutActivity or sends a full key press (down, then up). The receiver reads the monitor's
 * controller and the shared nowPlaying snapshot but never writes to them.
 */
package app.widget

import launch.LaunchTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import app.tasks2.SwitchRunnable
import com.live.wallpaper.theme.background.launcher.free.activity.ShortcutActivity

/**
 * kind 0 and 1 both post SwitchRunnable(manager, 21) to the main-thread handler; kind 3 turns the
 * control center's "music_controller_onclick" into the session's transport controls; any other
 * kind handles widget media buttons by the "type" extra.
 */
class MediaKeyReceiver(@JvmField val manager: MediaSessionMonitor, @JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // Posting puts the SwitchRunnable on the main looper's queue, so it runs after
                // onReceive returns instead of inside it.
                manager.handler.post(SwitchRunnable(manager, 21))
            }
            1 -> {
                manager.handler.post(SwitchRunnable(manager, 21))
            }
            3 -> {
                // type: 0 play/pause, 1 next, 2 previous, 4 seek to "position" (ms).
                val controls = manager.controller?.transportControls ?: return
                // Unknown types, including -1 when the extra is missing, match no branch and do
                // nothing.
                when (intent.getIntExtra("type", -1)) {
                    // Play/pause is chosen from the cached nowPlaying.playing flag rather than by
                    // asking the controller, so it follows the last state that updateNowPlaying
                    // recorded.
                    0 -> if (MediaSessionMonitor.nowPlaying.playing) controls.pause() else controls.play()
                    1 -> controls.skipToNext()
                    2 -> controls.skipToPrevious()
                    // A missing position extra seeks to 0 ms, the start of the track.
                    4 -> controls.seekTo(intent.getLongExtra("position", 0L))
                }
            }
            else -> {
                // type：0 播放/暂停，1 下一首，2 上一首，3 打开音乐应用
                val type = intent.getIntExtra("type", -1)
                // Read once, before branching. updateNowPlaying sets it to the controller's
                // package when a title is present and to null after a reset.
                val packageName = MediaSessionMonitor.nowPlaying.packageName
                if(type==3){
                    // The app is opened only while LaunchTracker.session is non-null; otherwise
                    // type 3 does nothing.
                    if(LaunchTracker.session != null) {
                        val sharedPreferences = context.applicationContext
                            .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
                        // The package to open comes from a stored preference, or its default when
                        // none was saved, and ShortcutActivity receives it as the pkg extra.
                        val musicConfig = sharedPreferences.getString("MUSIC_OPEN_APP", "")
                        context.startActivity(
                            Intent(context, ShortcutActivity::class.java).apply {
                                // NEW_TASK is needed because a receiver's context is not an
                                // activity. MULTIPLE_TASK lets a new task start even if one
                                // already exists.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                                putExtra("pkg", musicConfig)
                                putExtra("event_key", "A_Shortcut_Widget")
                            }
                        )
                    }
                }else {
                    // For this one player package, keys go through
                    // AudioManager.dispatchMediaKeyEvent as system media keys instead of to the
                    // tracked controller. Types outside 0 to 2 do nothing here.
                    if (packageName == "com.tencent.qqmusic") {
                        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        when (type) {
                            0 -> {
                                // Each key is sent as ACTION_DOWN followed by ACTION_UP, so the
                                // target sees a complete press.
                                audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                                audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                            }

                            1 -> {
                                audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                                audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
                            }

                            2 -> {
                                audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                                audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                            }
                        }
                    } else {
                        // All other packages, including null, go to the monitored session's
                        // controller. With no controller, or a type outside 0 to 2, nothing is
                        // sent.
                        val controller = manager.controller
                        if (controller != null && type == 0) {
                            controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
                            manager.controller!!.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
                        } else if (controller != null && type == 1) {
                            controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT))
                            manager.controller!!.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT))
                        } else if (controller != null && type == 2) {
                            controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
                            manager.controller!!.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
                        }
                    }
                }
            }
        }
    }
}
