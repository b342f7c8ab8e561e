package app.telderio

import android.view.View
import androidx.recyclerview.widget.w0_2
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView

/**
 * b does nothing; d passes the view to FullscreenPopupView.handleDetached.
 */
class PopupViewListener(
    val popup: FullscreenPopupView
) : w0_2 {

    override fun b(view: View) = Unit

    override fun d(view: View) {
        FullscreenPopupView.handleDetached(view)
    }
}
