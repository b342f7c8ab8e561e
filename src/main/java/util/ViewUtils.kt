/*
 * Sets a view's visibility; hide uses GONE, so the view gives up layout space.
 */
package util

import android.view.View

/** Shows and hides views. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
