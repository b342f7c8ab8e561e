package clicks

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/** Runs [action] on a click unless the last accepted click (kept in [lastClick]) was under half a second ago. */
class DebounceClickListener(
    private val lastClick: Ref.LongRef,
    private val view: View,
    private val action: Runnable,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick.element != 0L && now - lastClick.element < 500) return
        lastClick.element = now
        action.run()
    }
}
