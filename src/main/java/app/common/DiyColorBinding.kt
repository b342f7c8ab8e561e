package app.common

/** A pair of row views that the app keeps with a [kind]: kind 26, the recent keys' row ([first] its delete button, [second] the tag group). */
class DiyColorBinding(val kind: Int, val first: Any?, val second: Any?)
