// Stand-in for a media player's ID3 decoder (no decoder is served here: no tag decodes to metadata).
package t2

import androidx.media3.common.Metadata

class b_2(private val factory: metadata.MetadataFactory?) {
    fun L(size: Int, data: ByteArray): Metadata? = null
}
