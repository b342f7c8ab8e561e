// Stand-in for the BidMachine renderer's cache index (see stubs/cache/RendererCache.kt).
package index

import android.content.Context
import java.io.File
import jobs.PendingBlobs
import timing.Stopwatch

class CacheIndex(val context: Context, val directory: File, val pendingBlobs: PendingBlobs, val stopwatch: Stopwatch)
