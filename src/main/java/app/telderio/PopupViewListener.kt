package app.telderio

import android.view.View
import androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener as w0_2
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView

/**
 * Attaching does nothing; detaching passes the view to FullscreenPopupView.handleDetached.
 */
class PopupViewListener(
    val popup: FullscreenPopupView
) : w0_2 {

    override fun onChildViewAttachedToWindow(view: View) = Unit

    override fun onChildViewDetachedFromWindow(view: View) {
        FullscreenPopupView.handleDetached(view)
    }
}
