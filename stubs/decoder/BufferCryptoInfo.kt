// Stand-in for the media SDK's crypto info of an encrypted buffer, wrapping the framework's.
package decoder

import android.media.MediaCodec

class BufferCryptoInfo {
    val frameworkCryptoInfo = MediaCodec.CryptoInfo()
}
