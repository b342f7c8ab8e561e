// Stand-in for an audio SDK's playback session (its data source, preparation, release flag and
// error callback), as dispatch.TaskRunner types 4 and 5 drive it.
package app.media

import android.net.Uri
import io.bidmachine.A0_2
import java.util.concurrent.atomic.AtomicBoolean

class MediaSession {
    var callback: A0_2? = null
    var uri: Uri? = null
    val released = AtomicBoolean()

    fun getInfo(): Any? = null

    fun setDataSource(uri: Uri) {}

    fun prepare() {}
}
