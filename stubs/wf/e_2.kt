// Stand-in for an HTTP client's (Ktor's) obfuscated response body holder that
// app.net.body.LoadDiyContinuation calls (c: reads the body) and ChannelContent wraps; only the client builds it.
package wf

import kotlin.coroutines.Continuation

class e_2 {
    /** The call it belongs to (a kf.c_2; app.net.body.ChannelContent reads its headers). */
    @JvmField
    var a: Any? = null

    fun c(continuation: Continuation<Unit>): Any? = Unit
}
