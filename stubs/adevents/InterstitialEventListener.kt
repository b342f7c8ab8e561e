// Stand-in for an ad SDK's interstitial-event listener (placeholder closed, creative broken, ...),
// which app.ads3.BridgeAdapter implements in its interstitial kind.
package adevents

import creative.CreativeError
import creative.CreativeEvent

interface InterstitialEventListener {
    fun onPlaceholderClosed()
    fun onPlaceholderDismissed()
    fun onAdDestroyed()
    fun onAdReset()
    fun onCreativeBroken(error: CreativeError)
    fun onCreativeEventReceived(event: CreativeEvent)
}
