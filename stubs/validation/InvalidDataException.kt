// Stand-in for a media library's invalid-data exception (utils.AppUtils.requireTrue).
package validation

import java.io.IOException

class InvalidDataException(message: String?, cause: Throwable?) : IOException(message, cause) {
    companion object {
        @JvmStatic
        fun create(message: String?, cause: Throwable?): InvalidDataException = InvalidDataException(message, cause)
    }
}
