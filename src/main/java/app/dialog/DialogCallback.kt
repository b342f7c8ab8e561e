package app.dialog

/** A confirm dialog's "OK". */
interface DialogCallback {
    fun onConfirmed()
}
