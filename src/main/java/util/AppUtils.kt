package util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import app.ads4.RemoteConfig
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import repository.BasicsRepository

/** The DIY widget screen's helpers: its unlock mode, its price in coins, its help and its coins dialog. */
object AppUtils {
    @JvmStatic
    fun getUnlockMode(context: Context?): UnlockMode = app.user.AppUtils.getUnlockMode()

    /** The coins that saving a new DIY widget costs. */
    @JvmStatic
    fun getRemainingFavorites(): Int = RemoteConfig.getInstance().getConfig(false).resourcePrice.diyWidget

    /** How to add a widget to the home screen. */
    @JvmStatic
    fun showWidgetHelp(activity: Activity) {
        activity.startActivity(Intent(activity, WidgetGuideActivity::class.java))
    }

    @JvmField
    val walletBehavior = WalletBehavior()

    class WalletBehavior {
        /**
         * Tells [onResult] whether the balance pays for a DIY widget; when it doesn't, a dialog says
         * so and offers the coins screen first.
         */
        fun showLoadFavoritesDialog(activity: Activity, anchor: View, onResult: (Boolean) -> Unit) {
            val price = getRemainingFavorites()
            val balance = BasicsRepository.getInstance().coins.value ?: 0
            if (balance >= price) {
                onResult(true)
                return
            }
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.diy_widget_no_coins, balance, price))
                .setPositiveButton(R.string.diy_widget_get_coins) { _, _ ->
                    activity.startActivity(Intent(activity, CoinsActivity::class.java))
                }
                .setOnDismissListener { onResult(false) }
                .show()
        }
    }
}
