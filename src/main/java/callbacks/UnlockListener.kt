package callbacks

/** Told to run an unlock again (the ad loading dialog's retry). */
fun interface UnlockListener {
    fun onUnlock()
}
