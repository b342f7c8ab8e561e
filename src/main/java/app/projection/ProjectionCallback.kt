package app.projection

import android.media.projection.MediaProjection
import android.app.Service
import recording.ScreenRecordHelper

/** The screenshot's capture needs nothing when the system ends it. */
open class ProjectionCallback : MediaProjection.Callback()

/** The system ended the screen capture (the user stopped it): the recording ends with it. */
class RecordProjectionCallback(private val service: Service) : ProjectionCallback() {
    override fun onStop() {
        ScreenRecordHelper.stopScreenRecord(service)
    }
}
