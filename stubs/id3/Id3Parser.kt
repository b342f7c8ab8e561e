// Stand-in for the media SDK's ID3 decoder; it keeps the tag's bytes and tells its output.
package id3

import metadata.Metadata2

fun interface MetadataOutput {
    fun onMetadata(metadata: Metadata2)
}

class Id3Parser(private val output: MetadataOutput?) {
    fun decode(size: Int, data: ByteArray): Metadata2 = Metadata2(data.copyOf(size)).also { output?.onMetadata(it) }
}
