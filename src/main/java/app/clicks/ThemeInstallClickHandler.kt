/*
 * Handles every button on the theme install screen with one listener class; the actionId fixed at
 * construction picks the action for all of this instance's clicks. Most branches delegate to
 * ThemeInstallActivity or to the fragment on the current page. Several branches disable their
 * button only for the length of a synchronous call.
 */
package app.clicks

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.data.IntentFactory
import app.ui2.IconPackFragment
import app.ui2.ThemeInstallWallpaperFragment
import ads.revenue.EventReporter
import coins.CoinsTracker
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.HelpActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionUtils

class ThemeInstallClickHandler(
    private val activity: ThemeInstallActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> { // Primary button click
                val binding = activity.binding
                // The button is enabled again right after requestUnlock returns, so it is blocked
                // only while that call runs; if the current page is not an IconPackFragment,
                // nothing else happens.
                binding.primaryButton.isEnabled = false
                val state = activity.pagerAdapter.getFragment(activity.currentPosition)
                (state as? IconPackFragment)?.requestUnlock(activity.selectedIndex())
                activity.binding.primaryButton.isEnabled = true
            }
            1 -> { // Install request
                activity.onInstallRequest()
            }
            2 -> { // Secondary button click - unlock request
                val binding = activity.binding
                binding.secondaryButton.isEnabled = false
                val state = activity.pagerAdapter.getFragment(activity.currentPosition)
                (state as? IconPackFragment)?.requestUnlock(activity.selectedIndex())
                activity.binding.secondaryButton.isEnabled = true
            }
            3 -> { // Preview click
                activity.openPreview()
            }
            4 -> { // Guide click
                val state = Intent(activity, HelpActivity::class.java)
                state.addFlags(0x10000000)
                state.putExtra("from", "ThemeInstall")
                activity.startActivity(state)
                EventReporter.logEventName("A_T_InstallA_Guide_onClick")
            }
            5 -> { // Get unlock click
                activity.requestResourceUnlock("theme_detail_page")
            }
            6 -> { // Start VIP click
                activity.startActivity(IntentFactory.createVipIntent(activity, "theme_unlock_get_all"))
            }
            7 -> { // Unlock click - coin purchase
                view.isEnabled = false
                // The check passes when coins is at least selectedIndex(). With 30 coins and a
                // value of 50, the else branch enables the view again, reports a theme_unlock_coin
                // spend to CoinsTracker and sets coinUnlockPending.
                if (activity.coins >= activity.selectedIndex()) {
                    // Photo access is checked only after the coin check passes, so a user who
                    // lacks coins reaches CoinsTracker before any permission toast.
                    if (!PermissionUtils.isGranted(activity)) {
                        Toast.makeText(activity, R.string.allow_to_access_photo, Toast.LENGTH_LONG).show()
                        view.isEnabled = true
                    } else {
                        // On this path the view stays disabled, since in this handler only the
                        // permission-denied and insufficient-coin paths enable it again.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            CoinUnlockJob(activity, view).run()
                        }
                    }
                } else {
                    view.isEnabled = true
                    CoinsTracker.spend(activity, "theme_unlock_coin")
                    activity.coinUnlockPending = true
                }
            }
            8 -> { // Install click for wallpaper fragment
                // Because of the safe cast, the click does nothing on a page that is not a
                // ThemeInstallWallpaperFragment.
                val fragment = activity.pagerAdapter.getFragment(activity.currentPosition)
                (fragment as? ThemeInstallWallpaperFragment)?.install()
            }
            9 -> { // Install click
                activity.onInstallRequest()
            }
            10 -> { // Secondary button click - wallpaper install
                val binding = activity.binding
                binding.secondaryButton.isEnabled = false
                val fragment = activity.pagerAdapter.getFragment(activity.currentPosition)
                (fragment as? ThemeInstallWallpaperFragment)?.install()
                activity.binding.secondaryButton.isEnabled = true
            }
            else -> {
                // Cases 1 and 9, and every unlisted id, all end in onInstallRequest.
                activity.onInstallRequest()
            }
        }
    }
}
