// Stand-in for the ad SDK's window insets types: the insets, their listener and the per-API
// insets controllers.
package insets

import android.view.View
import android.view.Window

class InsetsCompat(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    fun left() = left
    fun top() = top
    fun right() = right
    fun bottom() = bottom
}

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat
}

open class InsetsControllerImpl(val window: Window, val view: Any?, val flags: Int)

class InsetsControllerImpl26(window: Window, view: Any?, flags: Int) : InsetsControllerImpl(window, view, flags)

class InsetsControllerImpl35(window: Window, view: Any?, flags: Int) : InsetsControllerImpl(window, view, flags)
