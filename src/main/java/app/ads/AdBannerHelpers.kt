package app.ads

import banner.AdBannerProvider

/** The app's banner helper, which the DIY list's "create" button wakes before it opens the DIY page. */
fun getAdBannerHelper(): AdBannerProvider = AdBannerProvider.get()
