package banner

/** The shared banner provider, as the install screens reach it. */
fun adBannerHelper(): AdBannerProvider = AdBannerProvider.getInstance()
