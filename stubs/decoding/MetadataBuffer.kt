// Stand-in for a media library's metadata input buffer (the utils.AppUtils metadata decoder): the
// sample's bytes.
package decoding

import java.nio.ByteBuffer

open class MetadataBuffer {
    @JvmField
    var data: ByteBuffer? = null
}
