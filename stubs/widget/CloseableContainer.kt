// Stand-in for an ad SDK's container with a close button (BidMachine's iab library), into which
// app.ads3.BridgeAdapter's MRAID kind moves an expanded ad; a close tap goes to its listener.
package widget

import android.content.Context
import android.widget.FrameLayout

fun interface CloseClickListener {
    fun onCloseClicked()
}

class CloseableContainer(context: Context) : FrameLayout(context) {
    private var closeClickListener: CloseClickListener? = null

    fun setCloseClickListener(listener: CloseClickListener?) {
        closeClickListener = listener
    }
}
