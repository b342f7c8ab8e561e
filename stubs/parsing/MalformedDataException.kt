// Stand-in for a media library's parser exception (the utils.AppUtils WAV header reader).
package parsing

import java.io.IOException

class MalformedDataException(message: String?) : IOException(message) {
    companion object {
        @JvmStatic
        fun create(message: String?): MalformedDataException = MalformedDataException(message)
    }
}
