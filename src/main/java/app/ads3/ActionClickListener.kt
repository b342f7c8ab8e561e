/*
 * Turns a click in the DIY unlock dialog into one of three actions, picked by the mode fixed at
 * construction. The listener keeps no state of its own: on each click it reads the dialog's host,
 * its unlocked flag and its unlock mode, so one instance reflects whatever the dialog holds at
 * that moment. Locked items either start a coin unlock in the editor fragment's view lifecycle
 * scope, open the coins screen, or hand off to the editor's ad unlock.
 */
package app.ads3

import analytics.Analytics
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.internal.x_2
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.VipActivity
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import app.ui2.TeldeRioFragment
import app.ui2.watermarkUnlockSuspend
import kotlinx.coroutines.launch

/**
 * mode selects the action: 0 opens the VIP screen, 1 unlocks the selected item, and any other
 * value applies it. The selected item is the editor's saved design (previewPath); coins are spent
 * through watermarkUnlockSuspend, at the price it charges (getSpanCount).
 */
class ActionClickListener(
    private val dialog: DiyUnlockDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the dialog's host is any other type, and
                // the same holds for every cast in this method.
                val host = dialog.host as x_2
                val intent = Intent(host.c as FragmentActivity, VipActivity::class.java).putExtra("fromWhere", "control_diy_unlock")
                (host.b as TeldeRioFragment).startActivity(intent)
                // Dismissing right after startActivity means the dialog is gone when the user
                // returns from the VIP screen.
                dialog.dismiss()
            }

            1 -> {
                val host = dialog.host as x_2
                // An unlocked item is applied with false, unlike the default branch, which passes
                // true; a null previewPath makes the click do nothing.
                if (dialog.unlocked) {
                    val fragment = host.b as TeldeRioFragment
                    fragment.previewPath?.run {
                        fragment.applyControl(this, false)
                    }
                } else {
                    val unlockMode = dialog.unlockMode as UnlockMode
                    // The event is logged for every locked click before the coin check, so it
                    // counts attempts whether or not they go on to succeed.
                    Analytics.logEvent("A_Co_Diy_Unlock_onClick")
                    val fragment = host.b as TeldeRioFragment
                    // Ordinals 0 and 2 pay with coins, ordinal 1 unlocks without coins (the
                    // editor's ad unlock), and any other ordinal throws.
                    when (unlockMode.ordinal) {
                        0, 2 -> {
                            // A null balance counts as 0, and the check is inclusive: with a price
                            // of 5, no balance gives 0 >= 5 and opens the coins screen, while
                            // exactly 5 coins passes.
                            if ((fragment.billModel.coinsLiveData.value ?: 0) >= fragment.getSpanCount()) {
                                // The apply button is disabled before launching so a second tap
                                // cannot start another unlock while the suspend call runs; this
                                // listener never enables it again.
                                fragment.binding.applyButton.isEnabled = false
                                // The view lifecycle scope cancels the unlock if the fragment's
                                // view is destroyed; the dialog stays open on this path.
                                fragment.viewLifecycleOwner
                                    .lifecycleScope.launch {
                                        fragment.watermarkUnlockSuspend(unlockMode)
                                    }
                            } else {
                                (host.c as FragmentActivity).startActivity(Intent(host.c as FragmentActivity, CoinsActivity::class.java).putExtra("fromWhere", "control_diy_unlock_coin"))
                                dialog.dismiss()
                            }
                        }

                        1 -> {
                            // Unlike the coin path, this branch leaves the dialog open.
                            fragment.showAdOrUnlock()
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> {
                val fragment = (dialog.host as x_2).b as TeldeRioFragment
                // Nothing happens when previewPath is null.
                fragment.previewPath?.run {
                    fragment.applyControl(this, true)
                }
            }
        }
    }
}
