// Stand-in for an HTTP client's (Ktor's) obfuscated response body holder that
// app.net.body.LoadDiyContinuation calls (c: reads the body); only the client builds it.
package wf

import kotlin.coroutines.Continuation

class e_2 {
    fun c(continuation: Continuation<Unit>): Any? = Unit
}
