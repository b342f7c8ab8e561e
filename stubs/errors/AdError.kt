// Stand-in for an ad SDK's error type and its mapping from a renderer error, as app.util2.ListenerAdapter uses them.
package errors

import render.RenderError

class AdError(@JvmField val code: Int, @JvmField val message: String?) {
    companion object {
        /** An internal error with [throwable]'s message (app.async.DispatchTask types 25 and 26). */
        @JvmStatic
        fun create(message: String, throwable: Throwable): AdError = AdError(0, message + ": " + throwable.message)
    }
}

object AdErrors {
    @JvmStatic
    fun fromRenderError(error: RenderError): AdError = AdError(error.code, error.message)
}
