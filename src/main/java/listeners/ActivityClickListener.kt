package listeners

import android.app.Activity
import android.view.View

/** A screen's own buttons; [kind] 26 is the back button, which closes it. */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            26 -> activity.finish()
        }
    }
}
