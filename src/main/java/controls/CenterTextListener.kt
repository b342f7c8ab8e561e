package controls

/** Told a message to show in the middle of the control center. */
fun interface CenterTextListener {
    fun onCenterTextSet(message: String)
}
