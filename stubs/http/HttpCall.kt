// Stand-in for an HTTP client's call, response and callback, as app.async.DispatchTask types 4 and 5 report them.
package http

class RawCall {
    @Volatile
    private var canceled = false

    fun cancel() {
        canceled = true
    }

    fun isCanceled(): Boolean = canceled
}

class HttpCall(@JvmField val rawCall: RawCall = RawCall())

class HttpResponse(@JvmField val code: Int, @JvmField val body: String?)

interface HttpCallback {
    fun onResponse(call: HttpCall, response: HttpResponse)

    fun onFailure(call: HttpCall, error: Throwable)
}
