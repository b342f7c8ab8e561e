// Stand-in for the media SDK's extractor input (peeking reads of a stream).
package extractor

interface ExtractorInput {
    var peekPosition: Long

    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    fun advancePeek(length: Int, allowEndOfInput: Boolean): Boolean
}
