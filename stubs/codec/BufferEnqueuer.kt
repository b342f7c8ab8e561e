// Stand-in for the media SDK's codec buffer enqueuer interface.
package codec

import android.os.Bundle
import decoder.BufferCryptoInfo

interface BufferEnqueuer {
    fun start()
    fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun queueSecureInputBuffer(index: Int, cryptoInfo: BufferCryptoInfo, presentationTimeUs: Long, flags: Int)
    fun flush()
    fun shutdown()
    fun waitUntilQueued()
    fun setParameters(bundle: Bundle)
}
