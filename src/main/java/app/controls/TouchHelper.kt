package app.controls

import android.view.View
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView
import java.util.WeakHashMap

/** The press feedback a slider posted and has not run yet, by view. */
object TouchHelper {
    @JvmField
    val pendingTasks = WeakHashMap<View, Runnable>()

    @JvmStatic
    fun cancelPending(view: View) {
        pendingTasks.remove(view)?.let { view.removeCallbacks(it) }
    }
}

/**
 * A slider's touch timers: 0 the press feedback (the slider shrinks a little), 1 the long press,
 * which hands the touch to the long-click listener.
 */
class ProgressRunnable(private val view: SeekBarControlView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            TouchHelper.pendingTasks.remove(view)
            view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
            }.start()
        } else {
            view.onSeekBarLongClickListener?.onLongClick(view)
        }
    }
}
