// Stand-in for the pooling container's per-view listener holder (kept in a view tag), as
// app.compat.TaskRunner's last mode removes a listener from it.
package viewtags

import android.view.View
import ui.ViewListener

class ViewListeners {
    @JvmField
    val listeners = ArrayList<ViewListener>()

    companion object {
        const val TAG_ID = 0x7f0a0000

        @JvmStatic
        fun forView(view: View): ViewListeners =
            view.getTag(TAG_ID) as? ViewListeners ?: ViewListeners().also { view.setTag(TAG_ID, it) }
    }
}
