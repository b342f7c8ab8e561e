// Stand-in for the ad SDK's native media data (the downloaded video's address).
package nativead

import android.net.Uri

class DefaultNativeMediaData {
    var videoUri: Uri? = null
}
