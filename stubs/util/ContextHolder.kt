// Stand-in for a UI toolkit's number formatter that app.ui.MutableRect's toString calls (its
// geometry helper writes a float with one decimal); nothing in the app prints a MutableRect.
package util

object ContextHolder {
    @JvmStatic
    fun format(value: Float): String = String.format(java.util.Locale.ROOT, "%.1f", value)
}
