package V9

import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.VipActivity

/**
 * The subscription page's observers; [action] says which value arrives: a plan's price in micros
 * (3 lifetime, 10 monthly, 8 quarterly, 12 weekly, 6 yearly), a currency symbol (0, 1, 5, 7, 9,
 * 11), the purchase result (2) or the VIP state (4: once VIP, the page closes).
 */
class VipObserverAction(val activity: VipActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            2 -> if (value == false) Toast.makeText(activity, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show()
            4 -> if (value == true) activity.navigateBackToMain()
            3 -> activity.firstPriceMicros = value as? Long ?: 0L
            10 -> activity.secondPriceMicros = value as? Long ?: 0L
            8 -> activity.thirdPriceMicros = value as? Long ?: 0L
            12 -> activity.fourthPriceMicros = value as? Long ?: 0L
            6 -> activity.fifthPriceMicros = value as? Long ?: 0L
            else -> (value as? String)?.takeIf { it.isNotEmpty() }?.let { activity.currencySymbol = it }
        }
        if (action != 2 && action != 4) {
            activity.updateFirstPriceText()
            activity.updateSecondPriceText()
            activity.updateThirdPriceText()
            activity.updateFourthPriceText()
            activity.updateFifthPriceText()
        }
    }
}
