// Stand-in for BidMachine's ad formats (the keys of adloader.AdStore, app.async.DispatchTask type 24).
package io.bidmachine

enum class AdsFormat { Banner, Interstitial, Rewarded, Native }
