// Stand-in for a media library's extractor input (the app.util3.AppUtils WAV header reader).
package f2

interface i_2 {
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun skipFully(length: Int)

    /** Moves the peek position on by [length] bytes. */
    fun a(length: Int, allowEndOfInput: Boolean): Boolean

    /** The peek position (WrapperHolder's ID3 peek resets it to 0). */
    var f: Int
}
