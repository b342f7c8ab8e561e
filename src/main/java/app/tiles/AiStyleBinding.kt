package app.tiles

/** A control tile's four views, in the order of its layout's ids. */
class AiStyleBinding(val first: Any, val second: Any, val third: Any, val fourth: Any) {
    val animationView: Any get() = first
}
