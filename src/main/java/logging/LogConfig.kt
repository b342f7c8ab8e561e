package logging

/** The switch for the start's deep-link logging; off in a normal run. */
object LogConfig {
    @JvmField
    var enabled = false
}
