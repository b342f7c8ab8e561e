package tracking

/** Where the next preview dialog is opened from, for its "show" event; read once and cleared. */
object ShowSource {
    @JvmField
    var pendingFrom: String? = null
}
