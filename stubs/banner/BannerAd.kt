// Stand-in for an ad SDK's loaded banner ad, as app.ads3.BridgeAdapter kind 3 caches it.
package banner

open class BannerAd
