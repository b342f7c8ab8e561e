// Stand-ins for BidMachine's iab library: an ad error (code, message) and the cache modes of an ad,
// as the MRAID and VAST kinds of app.ads3.BridgeAdapter name them; only that SDK builds those kinds.
package iab

class IabError(@JvmField val code: Int, @JvmField val message: String)

enum class CacheControl { FullLoad, PartialLoad }
