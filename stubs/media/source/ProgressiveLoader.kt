// Stand-in for a media player's progressive media period (its seek map, duration, live flag and
// listener), as dispatch.TaskRunner type 6 hands it the extractor's seek map.
package media.source

import androidx.media3.extractor.SeekMap

interface SourceInfoListener {
    fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
}

class ProgressiveLoader(@JvmField val listener: SourceInfoListener) {
    var seekMap: SeekMap? = null
    var icyHeaders: Any? = null
    var durationUs = 0L
    var live = false
    var lengthKnown = false
    var dataType = 0
    var prepared = false

    fun startLoading() {}
}
