// Stand-in for an SDK's event handler (messages, fallbacks, text results), as
// app.ui2.WrapperHolder routes to it.
package handler

import app.ui.Message

interface EventHandler {
    fun onMessage(msg: Message)

    fun onFallback(msg: Message)

    fun onText(text: String)
}
