// Stand-in for an ad mediation adapter's holder of the mediation callback, as the interstitial
// callbacks of app.ui2.WrapperHolder report to it.
package mediation

interface MediationAdCallback {
    fun reportAdClicked()

    fun onAdClosed()

    fun onAdOpened()

    fun reportAdImpression()
}

class MediationHolder {
    @JvmField
    var adCallback: MediationAdCallback? = null
}
