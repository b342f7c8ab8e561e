// Stand-in for BidMachine's ad, ad listener, banner view and network adapter types, as
// app.ui2.WrapperHolder forwards their callbacks (no ad is served here).
package io.bidmachine

import apierrors.ApiError
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

interface IAd

interface AdListener<T : IAd> {
    fun onAdLoaded(ad: T?)

    fun onAdLoadFailed(ad: T?, error: ApiError?)

    fun onAdImpression(ad: T?)

    fun onAdClicked(ad: T?)

    fun onAdShowFailed(ad: T?, error: ApiError?)

    fun onAdExpired(ad: T?)
}

class AdView : IAd {
    @JvmField
    var externalListener: AdListener<AdView>? = null

    @JvmField
    var shown = false

    fun performShow() {
        shown = true
    }
}

interface NetworkInitializationCallback {
    fun onSuccess()

    fun onFail(error: String?)
}

interface InternalNetworkInitializationCallback {
    fun onSuccess(adapter: NetworkAdapter)

    fun onFail(adapter: NetworkAdapter, error: String?)
}

class NetworkAdapter {
    @JvmField
    val isInitialized = AtomicBoolean(false)

    @JvmField
    val isInitializing = AtomicBoolean(false)

    @JvmField
    val initializeCallbackSet: MutableSet<InternalNetworkInitializationCallback> = CopyOnWriteArraySet()
}

/**
 * The pre-API 30 window-insets hook of a view (see compat.ViewHook); kind 20, the image-grid
 * dialog's (AdDialogView mode 0, which nothing opens) row tap, which the stand-in ignores.
 */
class A0_2(@JvmField val target: Any, @JvmField val kind: Int) : (Int) -> Unit {
    val view: android.view.View get() = target as android.view.View

    val b: Any get() = target

    override fun invoke(position: Int) {}
}
