// Stand-in for an ad SDK's cache of loaded ads by request key (app.ads3.BridgeAdapter's cache kinds).
package cache

import java.util.concurrent.ConcurrentHashMap

class AdCache {
    @JvmField
    val ads = ConcurrentHashMap<Any, Any>()
}
