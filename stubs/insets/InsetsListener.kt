// Stand-ins: an SDK's window-insets listener and insets (obfuscated in the first commit).
package insets

import android.view.View

class InsetsCompat(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    fun left() = left
    fun top() = top
    fun right() = right
    fun bottom() = bottom
}

interface InsetsListener {
    fun onApplyWindowInsets(value: View, v: InsetsCompat): InsetsCompat?
}
