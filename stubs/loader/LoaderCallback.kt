// Stand-in for a media player's loadable and loader callback (ended, canceled, error, completed),
// as app.util2.ListenerAdapter implements the callback.
package loader

import retry.LoadErrorAction
import java.io.IOException

interface Loadable

interface LoaderCallback {
    fun onLoadEnded(mediaLoadData: Loadable, loadEventInfo: Long, mediaLoadData2: Long)

    fun onLoadCanceled(mediaLoadData: Loadable, loadEventInfo: Long, mediaLoadData2: Long, z: Boolean)

    fun onLoadError(mediaLoadData: Loadable, loadEventInfo: Long, mediaLoadData2: Long, iOException: IOException, i: Int): LoadErrorAction

    fun onLoadCompleted(mediaLoadData: Loadable, loadEventInfo: Long, mediaLoadData2: Long, i: Int)
}
