// Stand-ins for an ad SDK's load listener and ad request (its cache key), as app.ads3.BridgeAdapter's
// cache kinds (3 and the rewarded one) use them; only that SDK builds those kinds.
package loader

fun interface AdLoadListener {
    fun onAdLoaded()
}

class AdRequest(@JvmField val key: Any)
