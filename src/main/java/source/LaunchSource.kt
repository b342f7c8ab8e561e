package source

/** Where the next screen was opened from, reported once by that screen. */
object LaunchSource {
    @JvmStatic
    var from: String? = null
}
