package billing

import androidx.lifecycle.LiveData

/** The VIP state that screens observe. */
object BillingStatus {
    @JvmStatic
    val state: LiveData<Boolean> get() = AdsConfig.vipState
}
