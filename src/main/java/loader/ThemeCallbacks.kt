package loader

/** Told when the user touches a banner's ad. */
fun interface ThemeCallbacks {
    fun onAdTouch()
}
