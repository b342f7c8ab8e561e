package billing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the screens read of billing: the VIP state, a product's owned state, and purchases. */
class BillingViewModel : ViewModel() {
    val purchaseState: LiveData<Boolean> get() = AdsConfig.vipState

    init {
        AdsConfig.refresh()
    }

    /** Whether the product [productId] is owned. */
    fun purchaseLiveData(productId: String): LiveData<Boolean> =
        MutableLiveData(AdsConfig.billing?.isOwned(productId) == true)

    /** Starts the VIP subscription's purchase. */
    fun subscribe(activity: Activity) {
        purchase(activity, "sub_yearly", "subscribe")
    }

    companion object {
        val purchaseState: LiveData<Boolean> get() = AdsConfig.vipState

        @JvmStatic
        fun isPremium(): Boolean = AdsConfig.isVip()

        /** Starts the purchase of [productId]; the VIP state is read again after it. */
        @JvmStatic
        fun purchase(activity: Activity, productId: String, from: String) {
            AdsConfig.billing?.launchPurchase(activity, productId)
            AdsConfig.refresh()
        }
    }
}
