// Stand-in for an audio SDK's session factory kept under this name (dispatch.TaskRunner type 4).
package app.math

import android.content.Context
import app.media.MediaSession

object MathUtils {
    @JvmStatic
    fun createSession(context: Context, path: String): MediaSession = MediaSession()
}
