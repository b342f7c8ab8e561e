/*
 * Drives the coins screen end to end from the home screen's coin balance: the daily bonus, an
 * unpaid and then a paid store purchase, and the rewarded ad reached through the dialog that Back
 * opens. Setup and teardown go through AccountFlow, which starts the content server and binds the
 * database service before each test and closes them after. The billing object's paid flag is
 * shared state that the test turns on partway through, so tearDown sets it back to false before
 * AccountFlow closes the rest.
 */
package com.live.wallpaper.theme.background.launcher.free.account

import app.ads2.AdManager
import app.dialog.PrivacyPopupFragment
import app.dialog.RewardLimitDialog
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoinsTest {
    @Before
    fun setUp() = AccountFlow.setUp()

    @After
    fun tearDown() {
        AdsConfig.billing!!.paid = false
        AccountFlow.tearDown()
    }

    /** The coins screen as the home screen's coin balance opens it. */
    private fun openCoins(main: MainActivity): CoinsActivity {
        // The coin view on whichever home tab is showing starts the coins screen. Robolectric only
        // records the started intent, so the test checks its fromWhere extra and then launches the
        // activity from that intent by hand.
        AccountFlow.shownTab(main).binding.coinsView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("main", intent.getStringExtra("fromWhere"))
        return ThemeFlow.open(CoinsActivity::class.java, intent)
    }

    private fun closeRewardDialogs(coins: CoinsActivity) {
        // A granted reward can leave one or more RewardLimitDialog fragments open. Each one
        // present is closed through its close image, and the wait for none to remain keeps later
        // clicks on the coins screen rather than on a dialog.
        TestServer.waitFor { coins.supportFragmentManager.fragments.any { it is RewardLimitDialog } }
        coins.supportFragmentManager.fragments.filterIsInstance<RewardLimitDialog>().forEach { it.binding.imgClose.performClick() }
        TestServer.waitFor { coins.supportFragmentManager.fragments.none { it is RewardLimitDialog } }
    }

    private fun balance(coins: CoinsActivity) = coins.binding.coinsText.text.toString()

    @Test
    fun dailyBonusPacksUnpaidUntilPaidRemainDialogAd() {
        val main = AccountFlow.openMain()
        val coins = openCoins(main)
        val b = coins.binding
        // The database is new for each test, so the balance starts at "0".
        TestServer.waitFor { balance(coins) == "0" }

        b.bonusButton.performClick()
        // The bonus adds 10, so "0" becomes "10", and the bonus button is disabled once it has
        // been claimed.
        TestServer.waitFor { balance(coins) == "10" && !b.bonusButton.isEnabled }
        closeRewardDialogs(coins)

        // The store answers unpaid: nothing is added.
        b.buy200Button.performClick()
        // An unpaid purchase changes no visible state that could be waited for. A short sleep and
        // a waitFor whose condition is always true give pending work a chance to run before the
        // test checks that the balance stayed at "10".
        Thread.sleep(100)
        TestServer.waitFor { true }
        assertEquals("10", balance(coins))
        AdsConfig.billing!!.paid = true
        b.buy200Button.performClick()
        // 10 + 200 = 210. The coins are credited, but the 200-coin product is not left owned.
        TestServer.waitFor { balance(coins) == "210" }
        assertFalse(AdsConfig.billing!!.isOwned("200_coins"))

        // Back offers the remain dialog while an ad is loaded; its button shows the rewarded ad,
        // whose stand-in reports the reward at once.
        TestServer.waitFor { AdManager.getInstance(coins).rewardedController.isReady() }
        coins.onBackPressedDispatcher.onBackPressed()
        TestServer.waitFor { coins.supportFragmentManager.findFragmentByTag("coins") is PrivacyPopupFragment }
        val remain = coins.supportFragmentManager.findFragmentByTag("coins") as PrivacyPopupFragment
        remain.binding.primaryView!!.performClick()
        // 210 + 10 from the ad = 220, and the ad button is enabled again.
        TestServer.waitFor { balance(coins) == "220" && b.adRewardButton.isEnabled }
        closeRewardDialogs(coins)

        // After an ad, Back leaves.
        coins.onBackPressedDispatcher.onBackPressed()
        assertTrue(coins.isFinishing)
        // The home tab's coin view shows the same 220 after the coins screen closes.
        TestServer.waitFor { AccountFlow.shownTab(main).binding.coinsView.text.toString() == "220" }
    }
}
