/*
 * Walks the unlock paths of the locked third theme, priced at 50 coins. Its watermark button leads
 * to VIP, and its unlock button, with too few coins, leads to the coins screen and marks a coin
 * unlock as pending. Once coins are added, the same button spends them. The second test taps the
 * icon frame and then back, and checks that the screen stays open, offers the named theme's ad
 * unlock and saves the unlock in the database. Both tests bind the database and start the server
 * first, then release both in finally.
 */
package com.live.wallpaper.theme.background.launcher.free.themes

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads2.AdManager
import app.dialog.ResInstallDialog
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.BasicsRepository

@RunWith(RobolectricTestRunner::class)
class ThemeUnlockTest {
    @Test
    fun lockedThemeOffersVipAndUnlocksWithCoinsOnceTheyAreEarned() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val install = ThemeFlow.openInstaller(position = 2)
            val binding = install.binding
            assertEquals(View.VISIBLE, binding.watermarkView.visibility)
            assertEquals(View.GONE, binding.purchaseButton.visibility)
            // The unlock label shows the theme's price of 50 coins.
            assertEquals("50", binding.unlockLabel.text.toString())

            binding.unlockWatermarkButton.performClick()
            assertTrue(shadowOf(install).nextStartedActivity.component!!.className.endsWith(".VipActivity"))

            binding.unlockButton.performClick()
            assertTrue(shadowOf(install).nextStartedActivity.component!!.className.endsWith(".CoinsActivity"))
            assertTrue(install.coinUnlockPending)

            BasicsRepository.addCoins(60)
            // addCoins reaches the screen asynchronously, so coins is polled until it reads 60.
            TestServer.waitFor { install.coins == 60 }
            binding.unlockButton.performClick()
            TestServer.waitFor { binding.purchaseButton.visibility == View.VISIBLE }
            assertEquals(View.GONE, binding.watermarkView.visibility)
            // The 60 coins added minus the 50-coin price leaves 10.
            assertEquals(10, install.coins)
            val row = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("theme_cute_03").apply { observeForever {} }
            // A non-null unlock row means the unlock for theme_cute_03 was persisted.
            TestServer.waitFor { row.value != null }
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }

    @Test
    fun leavingAfterAskingForCoinsOffersTheNamedThemesAdUnlockWhichUnlocksAndStays() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val install = ThemeFlow.openInstaller(position = 2)
            TestServer.waitFor { AdManager.getInstance(install).rewardedController.isReady() }
            install.binding.iconFrame.performClick()
            install.binding.backView.performClick()
            // Idling runs the back handling; instead of finishing, the screen shows the ad_unlock
            // popup.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(install.isFinishing)
            val popup = install.supportFragmentManager.findFragmentByTag("ad_unlock") as ResInstallDialog
            assertEquals("Cute 3", popup.dialog!!.requireViewById<TextView>(R.id.res_install_title).text.toString())

            popup.dialog!!.requireViewById<View>(R.id.res_install_ad).performClick()
            val row = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("theme_cute_03").apply { observeForever {} }
            // The ad button uses the rewarded ad waited for above, and then the unlock row appears
            // and the screen reports itself as unlocked.
            TestServer.waitFor { row.value != null && install.unlocked }
            // The screen stays open after the ad unlock.
            assertFalse(install.isFinishing)
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
