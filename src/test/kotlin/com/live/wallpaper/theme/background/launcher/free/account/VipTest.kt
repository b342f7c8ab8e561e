/*
 * Tests the subscription page opened from the home tab's VIP button: choosing a plan, an unpaid
 * and then a paid purchase, the privacy link, and Back to the home screen. The billing object's
 * paid flag and owned products are shared state, so tearDown clears both and calls
 * AdsConfig.refresh before AccountFlow closes the rest, so the next test starts unpaid with
 * nothing owned.
 */
package com.live.wallpaper.theme.background.launcher.free.account

import android.content.Intent
import android.view.View
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.VipActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipTest {
    @Before
    fun setUp() = AccountFlow.setUp()

    @After
    fun tearDown() {
        AdsConfig.billing!!.paid = false
        AdsConfig.billing!!.ownedProducts.clear()
        AdsConfig.refresh()
        AccountFlow.tearDown()
    }

    @Test
    fun subscriptionPageSellsNothingOpensItsLinksAndGoesBackHome() {
        val main = AccountFlow.openMain()
        AccountFlow.shownTab(main).binding.vipButton.performClick()
        val vip = ThemeFlow.open(VipActivity::class.java, shadowOf(main).nextStartedActivity)
        val b = vip.binding
        // Layout variant 0: the yearly and weekly plans, the yearly one selected, default prices.
        assertEquals(View.GONE, b.cl3d.visibility)
        assertEquals(View.VISIBLE, b.card2d.visibility)
        // card2d is the plan selected when the page opens.
        assertTrue(b.card2d.isSelected)
        assertEquals("$ 2.99", b.tvWeekly.text.toString())

        // The store answers unpaid.
        b.clV3.performClick()
        // Selecting clV3 deselects card2d, so only one plan is selected at a time.
        assertTrue(b.clV3.isSelected && !b.card2d.isSelected)
        b.btContinueVip.performClick()
        assertEquals(vip.getString(com.live.wallpaper.theme.background.launcher.free.R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast())
        // The unpaid answer shows the purchase_not_completed toast and does not make the user VIP.
        assertFalse(AdsConfig.isVip())

        b.privacyLink.performClick()
        val link = shadowOf(vip).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The link opens as an ACTION_VIEW intent to the privacy policy page.
        assertTrue(link.dataString!!.endsWith("Privacy-Policy.html"))

        // Back from a page opened alone goes to the home screen with its extras.
        b.ivBackV.performClick()
        assertTrue(vip.isFinishing)
        // The page was opened on its own, so Back finishes it and starts MainActivity with
        // fromWhere set to "main".
        val home = shadowOf(vip).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("main", home.getStringExtra("fromWhere"))

        // Paid, the selected weekly plan makes the user VIP too.
        AdsConfig.billing!!.paid = true
        // The page is finishing, but its views still take the click. With paid set to true, the
        // selected clV3 plan makes the user VIP.
        b.btContinueVip.performClick()
        assertTrue(AdsConfig.isVip())
    }
}
