// Stand-ins for the track selection internals of the media player that BidMachine bundles (media3's
// DefaultTrackSelector, R8-renamed into these packages): ConsentAndAdCallbacks' track kind builds
// its video track options with them. Only the SDK's player makes that kind.
package app.track

import app.immutable.FrozenCollection
import app.media.TrackGroupData

class SelectionParams {
    @JvmField var viewportWidth = Int.MAX_VALUE
    @JvmField var viewportHeight = Int.MAX_VALUE
    @JvmField var orientationMayChange = true
}

class TrackOption(
    val groupIndex: Int,
    val group: TrackGroupData,
    val trackIndex: Int,
    val params: SelectionParams,
    val support: Int,
    val language: String?,
    val groupSupport: Int,
    val withinViewport: Boolean,
)

fun interface TrackOptionFactory {
    fun create(groupIndex: Int, trackGroup: TrackGroupData, supports: IntArray): FrozenCollection
}
