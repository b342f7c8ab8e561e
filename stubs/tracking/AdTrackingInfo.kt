// Stand-in for the Moloco SDK's VAST tracking data (utils.AppUtils.createVastAdRenderer).
package tracking

class AdTrackingInfo {
    @JvmField var impressionUrls: Any? = null
    @JvmField var extras: Any? = null
    @JvmField var errorUrls: Any? = null
    @JvmField var vastTracker: Any? = null
}
