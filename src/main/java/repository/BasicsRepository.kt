package repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import appcontext.ContextHolder
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication

/**
 * The app's basic state that lists observe ([liveData] changes when it is refreshed), and the
 * user's coin balance ("coins", kept in the ad_mediation_prefs file under PREF_KEY_COINS).
 * Unlocking a resource with coins spends its price through [prepareUnlock].
 */
class BasicsRepository private constructor() {
    val liveData = MutableLiveData<Any?>()

    /** Whether an ad is ready to unlock with, for the screens that offer the ad unlock beside coins. */
    val hasAd = MutableLiveData(false)
    val coins = MutableLiveData(prefs().getInt(KEY, 0))

    companion object {
        private const val KEY = "PREF_KEY_COINS"

        @Volatile
        private var instance: BasicsRepository? = null

        @JvmStatic
        fun getInstance(): BasicsRepository =
            instance ?: synchronized(this) { instance ?: BasicsRepository().also { instance = it } }

        private fun prefs() = (ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!)
            .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)

        /** Adds [amount] coins to the balance. */
        @JvmStatic
        fun addCoins(amount: Int) = setBalance(prefs().getInt(KEY, 0) + amount)

        /**
         * Spends [price] coins for an unlock. Throws IllegalStateException, spending nothing, when
         * the balance is smaller.
         */
        @JvmStatic
        fun prepareUnlock(price: Int) {
            synchronized(this) {
                val balance = prefs().getInt(KEY, 0)
                check(balance >= price) { "not enough coins: $balance < $price" }
                setBalance(balance - price)
            }
        }

        private fun setBalance(value: Int) {
            prefs().edit().putInt(KEY, value).apply()
            getInstance().coins.postValue(value)
        }
    }
}
