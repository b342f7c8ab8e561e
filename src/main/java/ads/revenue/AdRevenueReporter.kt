/*
 * Takes each paid-ad revenue callback from AppLovin MAX and forwards it to three sinks in a fixed
 * order: a Singular ad-revenue record, the running total kept by RevenueAccumulator, and a
 * Firebase "ad_impression" event. The Firebase instance is shared through AnalyticsHolder and
 * built only once, so every later callback reuses it.
 */
package ads.revenue

import analytics.AnalyticsHolder
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData
import core.AppInstance
import debug.AdDebugLog

class AdRevenueReporter : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        val pendingRevenue = RevenueAccumulator.accumulatedRevenue
        val cachedRevenue = ad.revenue
        val adUnitID = ad.adUnitId
        val adSource = ad.networkName
        val adType = ad.format
        // The revenue is labelled "USD" here and in the Firebase bundle below, whatever the ad
        // reports, and it is sent to Singular unconverted as a double.
        val impressionParameters = SingularAdData("AppLovin", "USD", cachedRevenue)
        impressionParameters.withAdUnitId(adUnitID)
            .withNetworkName(adSource)
            .withAdType(adType.label)
        Singular.adRevenue(impressionParameters)
        val debugInfo = "reportMaxAdRevenue $ad revenue ${ad.revenue} adSource" + adSource + " adType" + adType.label
        if (AdDebugLog.enabled) {
            Log.v("MediaBuyReporter", debugInfo)
        }
        // The revenue is narrowed to Float for the accumulator, which turns many small amounts
        // into one "Total_Ads_Revenue_001" event once their sum passes 0.01.
        RevenueAccumulator.accumulateRevenue(ad.revenue.toFloat(), "USD")
        // 延迟创建共享的 FirebaseAnalytics 实例
        if (AnalyticsHolder.analytics == null) {
            synchronized(AnalyticsHolder.lock) {
                // The second null test inside the lock makes two threads that both passed the
                // first test create only one instance.
                if (AnalyticsHolder.analytics == null) {
                    val app = AppInstance.getInstance()
                    app.ensureActive()
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        // The block above guarantees the field was set by this call or an earlier one, which is
        // what the `!!` relies on.
        val analytics = AnalyticsHolder.analytics!!
        val bundle = Bundle()
        bundle.putString("ad_platform", "appLovin")
        bundle.putString("ad_unit_name", ad.adUnitId)
        // Firebase gets format.displayName, while Singular above got format.label.
        bundle.putString("ad_format", ad.format.displayName)
        bundle.putString("ad_source", ad.networkName)
        bundle.putDouble("value", ad.revenue)
        bundle.putString("currency", "USD")
        analytics.logEvent("ad_impression", bundle)
    }

}
