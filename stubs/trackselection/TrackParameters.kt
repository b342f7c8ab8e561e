// Stand-ins for media3's track selection parameters and their builder (ClickRouter kinds 21, 23).
package trackselection

class TrackParameters() {
    constructor(@Suppress("UNUSED_PARAMETER") builder: TrackParametersBuilder) : this()
}

class TrackParametersBuilder(@Suppress("UNUSED_PARAMETER") parameters: TrackParameters) {
    var ignoredTextSelectionFlags = 0

    fun clearOverridesOfType(@Suppress("UNUSED_PARAMETER") type: Int) {}

    fun enableTrackType(@Suppress("UNUSED_PARAMETER") type: Int) {}
}
