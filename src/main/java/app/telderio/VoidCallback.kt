package app.telderio

/** An action without arguments that a click runs (DispatchClickListener kind 24). */
fun interface VoidCallback {
    fun invoke()
}
