package debug

/** The switch for the ad and analytics layer's verbose logging; off in a normal run. */
object AdDebugLog {
    @JvmField
    var enabled = false
}
