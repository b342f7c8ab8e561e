// Stand-in for a media library's extractor input (the utils.AppUtils WAV header reader).
package extractor

interface ExtractorSource {
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun skipFully(length: Int)
}
