// Stand-in for an SDK's event handler (messages, fallbacks, text results), as
// app.ui2.WrapperHolder routes to it; it is also the audio preview presenter that dispatch.TaskRunner
// types 4 and 5 (WrapperHolder's Uri result) give its media session, info view and errors.
package handler

import android.content.Context
import app.ui.Message

interface EventHandler {
    fun onMessage(msg: Message)

    fun onFallback(msg: Message)

    fun onText(text: String)

    val context: Context

    var session: Any?

    val infoView: Any?

    fun onError(msg: Message)
}
