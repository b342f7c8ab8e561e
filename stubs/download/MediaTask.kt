// Stand-in for the ad SDK's media download task and its listener.
package download

import android.net.Uri

class MediaTask(val url: String)

interface MediaLoadListener {
    fun onMediaLoaded(task: MediaTask, uri: Uri)
    fun onMediaLoadFailed(task: MediaTask)
}
