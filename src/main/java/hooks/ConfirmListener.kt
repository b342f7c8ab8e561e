package hooks

/** Told that a confirmation was given. */
fun interface ConfirmListener {
    fun onConfirm()
}
