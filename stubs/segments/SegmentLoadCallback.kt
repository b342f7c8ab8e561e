// Stand-in for a media loader's segment callback and its settable result, as app.util2.ListenerAdapter completes or
// fails it.
package segments

import java.io.IOException

class SegmentResult {
    @JvmField
    var error: IOException? = null

    fun fail(error: IOException) {
        this.error = error
    }
}

class SegmentLoadCallback {
    @JvmField
    val result = SegmentResult()

    @JvmField
    var completed = false

    fun complete() {
        completed = true
    }
}
