package app.common

/**
 * A pair of row views that the app keeps with a [kind]: kind 26, the recent keys' row ([first] its
 * delete button, [second] the tag group); kind 25, the DIY editor's colour row ([image] the swatch,
 * [select] its check mark).
 */
class DiyColorBinding(val kind: Int, val first: Any?, val second: Any?) {
    val image: Any? get() = first
    val select: Any? get() = second
}
