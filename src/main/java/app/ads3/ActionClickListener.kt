package app.ads3

import analytics.Analytics
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.internal.x_2
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.VipActivity
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import app.ui2.TeldeRioFragment
import kotlinx.coroutines.launch

/**
 * mode selects the action: 0 opens the VIP screen, 1 unlocks the selected item, and any other
 * value applies it.
 */
class ActionClickListener(
    private val dialog: DiyUnlockDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val host = dialog.host as x_2
                val intent = VipActivity.createIntent(host.c as FragmentActivity, "control_diy_unlock")
                (host.b as TeldeRioFragment).startActivity(intent)
                dialog.dismiss()
            }

            1 -> {
                val host = dialog.host as x_2
                // If the item is already unlocked, it is applied without charging.
                if (dialog.unlocked) {
                    val fragment = host.b as TeldeRioFragment
                    fragment.selectedKey?.run {
                        fragment.applyUnlock(true, this)
                    }
                } else {
                    val unlockMode = dialog.unlockMode as UnlockMode
                    Analytics.logEvent("A_Co_Diy_Unlock_onClick")
                    val fragment = host.b as TeldeRioFragment
                    // Ordinals 0 and 2 pay with coins, ordinal 1 unlocks without coins, and any
                    // other ordinal throws.
                    when (unlockMode.ordinal) {
                        0, 2 -> {
                            if (fragment.coinBalance >= fragment.unlockPrice()) {
                                // The button is disabled before launching, so a repeated tap
                                // cannot start a second purchase while the coroutine runs.
                                fragment.binding.btnUnlock.isEnabled = false
                                fragment.viewLifecycleOwner
                                    .lifecycleScope.launch {
                                        fragment.unlockWithCoins(unlockMode)
                                    }
                            } else {
                                // If the balance is short, this opens the coin screen and closes
                                // the unlock dialog.
                                CoinsActivity.start(host.c as FragmentActivity, "control_diy_unlock_coin")
                                fragment.unlockDialog?.dismiss()
                            }
                        }

                        1 -> {
                            fragment.applyUnlock()
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                val fragment = (dialog.host as x_2).b as TeldeRioFragment
                fragment.selectedKey?.run {
                    fragment.applyItem(this, true)
                }
            }
        }
    }
}
