package widget

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view without the check for pending actions that hiding otherwise makes. */
fun View.hideWithoutActionCheck() {
    visibility = View.GONE
}
