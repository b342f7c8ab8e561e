// Stand-in for an ad SDK's pending load: its cache, request and the loaded ad
// (app.ads3.BridgeAdapter's cache kinds).
package loading

class LoadRequest(@JvmField val cache: Any?, @JvmField val request: Any?, @JvmField val ad: Any?)
