package callbacks

/** Told that a flow is done (the VIP page: back to the home screen). */
fun interface OnDoneListener {
    fun onDone()
}
