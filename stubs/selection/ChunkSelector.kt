// Stand-ins: the media player's track selection (obfuscated in the first commit): one load task per
// track of a group.
package selection

import lists.ImmutableResultList
import tracks.TrackGroup

interface ChunkSelector {
    fun buildChildren(childIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): ImmutableResultList
}

class ChunkSource

class ChunkLoadTask(val childIndex: Int, val trackGroup: TrackGroup, val trackIndex: Int, val source: ChunkSource, val formatSupport: Int)
