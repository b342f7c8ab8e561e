package app.callbacks

/** Work that runs once an ad is ready (or the wait for it is over). */
fun interface AdCallback {
    fun invoke()
}
