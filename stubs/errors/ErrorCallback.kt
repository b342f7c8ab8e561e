// Stand-in for an SDK's error callback (events and throwables), as app.ui2.WrapperHolder implements it.
package errors

import app.ui.Message

interface ErrorCallback {
    fun dispatchEvent(msg: Message)

    fun onError(t: Throwable?)
}
