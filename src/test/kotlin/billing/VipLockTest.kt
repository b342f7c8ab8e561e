package billing

import android.content.Context
import android.content.Intent
import app.ui2.ListFragment
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A VIP-only card of a category page: the store sells nothing, so it stays locked and leads to
 * the VIP screen; once the user is VIP (set by the test), it opens.
 */
@RunWith(RobolectricTestRunner::class)
class VipLockTest {
    @After
    fun notVip() {
        AdsConfig.billing!!.ownedProducts.clear()
        AdsConfig.refresh()
    }

    @Test
    fun vipOnlyCardOpensTheVipScreenUntilTheUserIsVip() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        val server = TestServer.start()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().visible().get()
            fun page() = main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == "theme_cute" }
            TestServer.waitFor { (page()?.adapter?.itemCount ?: 0) >= 4 }
            val list = page()!!
            fun tapFourth(): Intent? {
                list.recyclerView.scrollToPosition(3)
                TestServer.waitFor { list.recyclerView.findViewHolderForAdapterPosition(3) != null }
                list.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
                TestServer.waitFor { shadowOf(main).peekNextStartedActivity() != null }
                return shadowOf(main).nextStartedActivity
            }

            // Buying VIP ends without a purchase: the card still leads to the VIP screen.
            BillingViewModel.purchase(main, "all_life", "vip_card_theme_unlock")
            assertFalse(AdsConfig.isVip())
            val vip = tapFourth()!!
            assertEquals("com.live.wallpaper.theme.background.launcher.free.activity.VipActivity", vip.component!!.className)
            assertEquals("vip_card_theme_unlock", vip.getStringExtra("fromWhere"))

            // A VIP (set by the test) opens the card.
            AdsConfig.billing!!.ownedProducts.add("all_life")
            AdsConfig.refresh()
            val opened = tapFourth()!!
            assertEquals(ThemeActivity::class.java.name, opened.component!!.className)
            assertEquals("theme_cute_04", (opened.getSerializableExtra("EXTRA_THEME") as SourceBrief).key)
        } finally {
            server.stop()
            // the VIP set here must not reach the next tests
            AdsConfig.billing!!.ownedProducts.clear()
            AdsConfig.refresh()
        }
    }
}
