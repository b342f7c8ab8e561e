// Stand-in for the ad SDK's native media view: it shows an image or a video of its media data.
package mediaview

import android.content.Context
import android.widget.FrameLayout

enum class MediaType { Image, Video }

class NativeMediaView(context: Context) : FrameLayout(context) {
    var nativeMediaData: Any? = null
    var isVideoLoading = false
    var shownMedia = MediaType.Image
        private set

    fun showMedia(type: MediaType) {
        shownMedia = type
    }

    fun reload() {
        requestLayout()
    }
}
