package app.dispatch

/** What a theme's preview pages tell their screen; DEFAULT tells nothing. */
interface ThemeCallbacks {
    companion object {
        @JvmField val DEFAULT: ThemeCallbacks = object : ThemeCallbacks {}
    }
}
