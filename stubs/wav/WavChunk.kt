// Stand-in for a media library's WAV chunk header (the utils.AppUtils WAV header reader): the id
// and size of the next chunk, peeked from the input.
package wav

import extractor.ExtractorSource
import mediautil.ByteReader

class WavChunk(@JvmField val id: Int, @JvmField val size: Long) {
    companion object {
        @JvmStatic
        fun peek(input: ExtractorSource, scratch: ByteReader): WavChunk {
            input.peekFully(scratch.data, 0, 8, false)
            scratch.setPosition(0)
            val id = scratch.readInt()
            return WavChunk(id, scratch.readLittleEndianUnsignedInt())
        }
    }
}
