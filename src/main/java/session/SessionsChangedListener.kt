package session

import android.media.session.MediaController
import app.tasks2.SwitchRunnable
import app.widget.MediaSessionMonitor

/** A music app started or stopped its session: the monitor picks the controller to follow again. */
class SessionsChangedListener(@JvmField val monitor: MediaSessionMonitor, @JvmField val kind: Int) :
    android.media.session.MediaSessionManager.OnActiveSessionsChangedListener {
    override fun onActiveSessionsChanged(controllers: MutableList<MediaController>?) {
        monitor.controller?.unregisterCallback(monitor.callbackA)
        monitor.handler.post(SwitchRunnable(monitor, 21))
    }
}
