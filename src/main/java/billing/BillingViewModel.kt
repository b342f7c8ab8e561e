package billing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import repository.BasicsRepository

/** What the screens read of billing: the VIP state, a product's owned state, and purchases. */
class BillingViewModel : ViewModel() {
    val purchaseState: LiveData<Boolean> get() = AdsConfig.vipState

    init {
        AdsConfig.refresh()
    }

    /** Whether the last purchase went through. */
    val resultLiveData: LiveData<Boolean> get() = AdsConfig.purchaseResult

    /** The user's coin balance, from the coins ledger. */
    val coinsLiveData: LiveData<Int> get() = BasicsRepository.getInstance().coins

    /** Whether the product [productId] is owned, updated when it is bought or used up. */
    fun purchaseLiveData(productId: String): LiveData<Boolean> =
        AdsConfig.billing?.productFlows?.get(productId)?.map { it.owned }?.asLiveData()
            ?: MutableLiveData(false)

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
            AdsConfig.purchaseResult.value = AdsConfig.billing?.launchPurchase(activity, productId) == true
            AdsConfig.refresh()
        }
    }
}
