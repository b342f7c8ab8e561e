// Stand-in for the bundled media player's track group (media3's TrackGroup, R8-renamed): its formats.
package app.media

import io.bidmachine.media3.common.b_2

class TrackGroupData(@JvmField val formats: Array<b_2>) {
    @JvmField val length = formats.size
}
