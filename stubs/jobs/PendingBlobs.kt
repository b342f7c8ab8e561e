// Stand-in for the BidMachine renderer's set of blobs being written (see stubs/cache/RendererCache.kt).
package jobs

class PendingBlobs {
    companion object {
        @JvmField
        val DEFAULT = PendingBlobs()
    }
}
