package referrer

/** Where the next opened preview came from ("from" of its show event); read once, then cleared. */
object ReferrerHolder {
    @JvmField
    var pendingFrom: String? = null
}
