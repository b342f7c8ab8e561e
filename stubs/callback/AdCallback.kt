// Stand-in for an ad SDK's ad callback (shown, clicked, expired, load and show failures), as
// app.util2.ListenerAdapter reports to it.
package callback

import errors.AdError

interface AdCallback {
    fun onAdShown()

    fun onAdClicked()

    fun onAdExpired()

    fun onAdLoadFailed(error: AdError)

    fun onAdShowFailed(error: AdError)
}
