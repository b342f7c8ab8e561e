// Placeholder for src/main/java/app/tasks2/SwitchRunnable.kt, built only while that file is left
// out (its other kinds run SDK internals): the install screens' delayed coin-icon shake, and the
// music widget's media-session scan (kind 21), the feedback form's upload timeout (kind 4), as that
// file runs them.
package app.tasks2

import app.widget.MediaSessionMonitor as MediaSessionWatcher
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity

class SwitchRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as com.live.wallpaper.theme.background.launcher.free.activity.FeedbackSubmitActivity).run {
                binding.progressOverlay.visibility = android.view.View.GONE
                android.widget.Toast.makeText(this, this.getString(2132018570), android.widget.Toast.LENGTH_SHORT).show()
            }
            5 -> (target as IconInstallActivity).animateIcon()
            8 -> (target as ThemeInstallActivity).animateIcon()
            21 -> (target as MediaSessionWatcher).run {
                val mediaSessionManager = service.getSystemService("media_session") as android.media.session.MediaSessionManager
                sessionManager = mediaSessionManager
                val activeSessions = mediaSessionManager.getActiveSessions(componentName)
                val list = MediaSessionWatcher.findActiveController(activeSessions)
                controller = list
                if (list != null) {
                    list.registerCallback(callbackA)
                    val metadata = controller?.metadata
                    try {
                        updateNowPlaying(metadata)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
