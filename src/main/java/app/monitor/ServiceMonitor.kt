package app.monitor

/** Whether a placed widget needs the update service; the service stops itself when none does. */
object ServiceMonitor {
    @JvmField
    @Volatile
    var required = false

    @JvmStatic
    fun markRequired() {
        required = true
    }
}
