// Stand-in for a media player's event-dispatch task (rendered first frame), as app.util2.ListenerAdapter posts it.
package tasks

import android.view.Surface
import app.ui.dispatch2.VideoEventDispatcher

class DispatchRunnable(
    private val dispatcher: VideoEventDispatcher,
    private val surface: Surface?,
    private val elapsedRealtime: Long,
    private val event: Int,
) : Runnable {
    override fun run() {
        dispatcher.listener?.invoke(surface, elapsedRealtime)
    }
}
