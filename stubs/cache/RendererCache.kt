// Stand-in for the BidMachine renderer's file cache that app.renderer.RendererCacheHolder builds
// (with index.CacheIndex, jobs.PendingBlobs and timing.Stopwatch); nothing in the app asks for it.
package cache

import factory.CacheFactory
import index.CacheIndex
import java.io.File
import jobs.PendingBlobs
import timing.Stopwatch

class RendererCache(
    val directory: File,
    val index: CacheIndex,
    val factory: CacheFactory,
    val pendingBlobs: PendingBlobs,
    val stopwatch: Stopwatch
)
