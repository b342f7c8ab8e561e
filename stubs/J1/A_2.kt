// Stand-in for a media library's parser exception (the app.util3.AppUtils WAV header reader).
package J1

import java.io.IOException

class A_2(message: String?) : IOException(message) {
    companion object {
        /** A malformed-container error. */
        @JvmStatic
        fun b(message: String?): A_2 = A_2(message)
    }
}
