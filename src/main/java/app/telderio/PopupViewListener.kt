/*
 * Serves as a RecyclerView child attach-state listener tied to one popup, routing each detached
 * child view to a static handler on FullscreenPopupView, which receives the child rather than this
 * listener's popup.
 */
package app.telderio

import android.view.View
import androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView

/**
 * Attaching does nothing; detaching passes the view to FullscreenPopupView.handleDetached.
 */
class PopupViewListener(
    val popup: FullscreenPopupView
) : OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) = Unit

    override fun onChildViewDetachedFromWindow(view: View) {
        FullscreenPopupView.handleDetached(view)
    }
}
