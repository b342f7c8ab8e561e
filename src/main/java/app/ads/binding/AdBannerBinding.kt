package app.ads.binding

import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView

/** The view of R.layout.item_theme_ad_banner (AdBannerViewHolder): the root is the banner. */
class AdBannerBinding(val banner: AdNewBigMediumBannerView)
