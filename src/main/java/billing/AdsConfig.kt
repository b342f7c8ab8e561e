package billing

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** The user's purchase state: VIP (any product the VIP screen sells) removes ads and locks. */
object AdsConfig {
    private val vipProducts = listOf("all_life", "sub_yearly", "sub_quarterly", "sub_monthly", "sub_weekly", "premuim_monthly")

    @JvmField
    val billing: PlayBilling? = PlayBilling()

    /** Whether the user is VIP; updated by [refresh]. */
    @JvmField
    val vipState = MutableLiveData(false)

    /** The purchase state as the theme slide screen observes it (VIP or not). */
    val purchaseState get() = vipState

    /** A flag that SwitchInvoker token 20 hands on (nothing in this version reads it). */
    @JvmField
    val flagHolder = FlagHolder()

    class FlagHolder {
        var value: Boolean? = null

        fun update(flag: Boolean?) {
            value = flag
        }
    }

    /** The ids of the products that the store sells. */
    @JvmField
    val products = MutableLiveData<List<String>>(billing?.productFlows?.keys?.toList().orEmpty())

    /** Whether the last purchase went through. */
    @JvmField
    val purchaseResult = MutableLiveData<Boolean>()

    @JvmField
    var trialAvailable = false

    @JvmField
    var previewEnabled = false

    @JvmStatic
    fun isVip(): Boolean = billing != null && vipProducts.any { billing.isOwned(it) }

    @JvmStatic
    fun isAdFree(): Boolean = isVip()

    /** Reads the purchases again and tells the observers of [vipState]. */
    @JvmStatic
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) vipState.value = isVip() else vipState.postValue(isVip())
    }
}
