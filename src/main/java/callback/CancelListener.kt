package callback

/** Told when the user cancels (MultiRoleHandler: leaving the icon pack editor). */
fun interface CancelListener {
    fun onCancel()
}
