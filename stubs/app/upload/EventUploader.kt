// Stand-in for the Facebook SDK's app-event uploader (dispatch.TaskRunner type 20): nothing is sent.
package app.upload

import com.facebook.appevents.e_2

enum class EventType { CUSTOM_APP_EVENTS }

class EventSender

class EventUploader {
    fun upload(type: EventType, id: String, events: List<e_2>) {}

    companion object {
        @JvmField val instance = EventUploader()
    }
}
