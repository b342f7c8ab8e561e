// Stand-in for a media library's extractor input (the app.util3.AppUtils WAV header reader).
package f2

interface i_2 {
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun skipFully(length: Int)
}
