// Stand-in for BidMachine's cache-control protocol values (see io.bidmachine.k).
package io.bidmachine.protobuf

enum class AdCacheControl { AD_CACHE_CONTROL_DISABLED, AD_CACHE_CONTROL_ENABLED }

class AdCachePlacementControl(@JvmField val maxRetainCount: Int, @JvmField val maxCacheSize: Int)
