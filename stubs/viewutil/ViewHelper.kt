// Stand-in for an ad SDK's view helper: takes a view out of its parent (app.ads3.BridgeAdapter's
// MRAID kind).
package viewutil

import android.view.View
import android.view.ViewGroup

object ViewHelper {
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
