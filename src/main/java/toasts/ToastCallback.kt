package toasts

import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView

/** A panel's message, shown by the overlay; [kind] names the panel. */
class ToastCallback(private val view: CenterControllerView, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) = view.showToast(message)
}
