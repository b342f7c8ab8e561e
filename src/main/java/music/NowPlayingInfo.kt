package music

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** What the music widgets show of the track playing: its texts, app, state and artwork. */
class NowPlayingInfo {
    var title: String? = null
    var artist: String? = null
    var packageName: String? = null
    var playing: Boolean = false
    var artwork: Bitmap? = null
    var artworkIcon: Drawable? = null
    var thumbnail: Bitmap? = null
    var cover: Bitmap? = null
}
