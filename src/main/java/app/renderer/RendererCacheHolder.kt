/*
 * Builds one RendererCache per process on first request and hands the same instance back
 * afterwards. The volatile field is checked without locking first, and again under lock, so
 * concurrent first calls build the cache only once.
 */
package app.renderer

import android.content.Context
import cache.RendererCache
import factory.CacheFactory
import index.CacheIndex
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import jobs.PendingBlobs
import timing.Stopwatch
import app.util3.AppUtils

object RendererCacheHolder {
  val initialized = AtomicBoolean(false)
  val cacheFactoryLazy = AppUtils.newLazy(RendererCacheFactory)
  val lock = Object()

  @Volatile var cache: RendererCache? = null

  fun getCache(context: Context): RendererCache {
    cache?.let {
      return it
    }

    return synchronized(lock) {
      cache?.let {
        return@synchronized it
      }
      // Cache files live under the no-backup directory, and temporary files go under the cache
      // directory.
      val directory = File(context.noBackupFilesDir, "bm/renderer/cache")
      val temporaryDirectory = File(context.cacheDir, "bm/renderer/temp")
      val stopwatch = Stopwatch()
      val pendingBlobs = PendingBlobs.DEFAULT
      // Index and cache share the same pending blob set and stopwatch.
      val cacheIndex =
        CacheIndex(
          context,
          temporaryDirectory,
          pendingBlobs,
          stopwatch
        )

      // The new cache is published to the volatile field inside the lock, so later calls return it
      // from the unlocked check.
      RendererCache(
          directory,
          cacheIndex,
          cacheFactoryLazy.value as CacheFactory,
          pendingBlobs,
          stopwatch
        )
        .also { cache = it }
    }
  }
}
