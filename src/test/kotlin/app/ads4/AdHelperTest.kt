package app.ads4

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import ads.revenue.EventReporter
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import androidx.lifecycle.Observer
import app.ads2.AdManager
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.AdLoadingDialog
import app.viewmodel.ResourceViewModel
import billing.AdsConfig
import billing.BillingViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.singular.sdk.Singular
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The ad jobs through AdHelper, as the install screens and list fragments call it (those screens
 * are not in the build yet): interstitial gating and the rewarded unlock.
 */
@RunWith(RobolectricTestRunner::class)
class AdHelperTest {
    private lateinit var activity: AppCompatActivity

    @Before
    @OptIn(ExperimentalRoomApi::class)
    fun setUp() {
        FirebaseAnalytics.loggedEvents.clear()
        Singular.events.clear()
        Singular.adRevenues.clear()
        EventReporter.interShowCount = -1
        EventReporter.rewardShowCount = -1
        EventReporter.rewardGetCount = -1
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The host's side of bindService: hands Room's MultiInstanceInvalidationService binder out.
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, MultiInstanceInvalidationService::class.java), service.onBind(Intent())
        )
        // The app loaded its ads at start.
        waitUntil { ads().interstitialController.isReady() && ads().rewardedController.isReady() }
    }

    @After
    fun tearDown() {
        AdsConfig.billing!!.ownedProducts.clear()
        AdsConfig.refresh()
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    private fun ads() = AdManager.getInstance(activity)

    /** Lets the main looper run (its clock moving on) until [done], as the ads load on their own thread. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun count(name: String) = FirebaseAnalytics.loggedEvents.count { it.first == name }

    @Test
    fun interstitialKeepsFrequencyCooldownAndVipAndWaitsForAnAdStillLoading() {
        var finished = 0
        val listener = AdFinishListener { finished++ }
        val loaded = { ads().interstitialController.isReady() }

        // The ad loaded ahead: the first request of a placement shows it at once and the listener
        // hears it closed.
        AdHelper.showInterstitialAd(activity, "wallpaper_card", "wallpaper_card", listener, false)
        assertEquals(1, finished)
        assertEquals(1, count("A_AdInter_Show"))

        // The next ad is still loading: the wait dialog runs until it is there, then it shows.
        AdHelper.showInterstitialAd(activity, "theme_card", "theme_card", listener, false)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, finished)
        waitUntil { finished == 2 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(2, count("A_AdInter_Show"))

        // Frequency 2: the next request of the placement is skipped, the one after shows.
        waitUntil(loaded)
        AdHelper.showInterstitialAd(activity, "wallpaper_card", "wallpaper_card", listener, false)
        assertEquals(3, finished)
        assertEquals(2, count("A_AdInter_Show"))
        AdHelper.showInterstitialAd(activity, "wallpaper_card", "wallpaper_card", listener, false)
        assertEquals(4, finished)
        assertEquals(3, count("A_AdInter_Show"))

        // A forced placement inside the cooldown is skipped; after it, it shows.
        waitUntil(loaded)
        AdHelper.showInterstitialAd(activity, "cold_start", "cold_start", listener, true)
        assertEquals(5, finished)
        assertEquals(3, count("A_AdInter_Show"))
        AdHelper.getPrefs(activity).edit()
            .putLong("PREF_KEY_COOL_DOWN_DURATION", System.currentTimeMillis() - 31_000L).apply()
        AdHelper.showInterstitialAd(activity, "cold_start", "cold_start", listener, true)
        assertEquals(4, count("A_AdInter_Show"))

        // Buying VIP goes through the store, which sells nothing: ads still show.
        BillingViewModel.purchase(activity, "all_life", "vip")
        assertFalse(AdsConfig.isVip())
        waitUntil(loaded)
        AdHelper.showInterstitialAd(activity, null, "theme_card", listener, false)
        assertEquals(5, count("A_AdInter_Show"))

        // A VIP (set by the test) is ad-free: the listener runs at once and no ad shows.
        AdsConfig.billing!!.ownedProducts.add("all_life")
        waitUntil(loaded)
        val before = finished
        AdHelper.showInterstitialAd(activity, null, "theme_card", listener, false)
        assertEquals(before + 1, finished)
        assertEquals(5, count("A_AdInter_Show"))
        // The shows reached the analytics stand-ins, with the milestones counted.
        assertTrue(Singular.events.contains("AdInter_Show"))
        assertTrue(Singular.events.contains("ad_inter_show_events_count5"))
        // Each impression's revenue went to Singular and Firebase (AdRevenueReporter).
        assertEquals(5, Singular.adRevenues.count { it.adType == "INTER" })
        val impressions = FirebaseAnalytics.loggedEvents.filter { it.first == "ad_impression" }
        assertEquals(5, impressions.size)
        assertEquals("Interstitial", impressions.first().second!!.getString("ad_format"))
    }

    @Test
    fun controlCenterCardKeepsItsOwnFrequencyWhenTheWallpaperCardIsTurnedOff() {
        RemoteConfig.getInstance().configs["ad_config"] = """{"frequency":{"userModel":{"wallpaperCard":0}}}"""
        RemoteConfig.getInstance().getAdConfig(true)
        try {
            AdHelper.showInterstitialAd(activity, "wallpaper_card", "wallpaper_card", AdFinishListener { }, false)
            assertEquals(0, count("A_AdInter_Show"))
            AdHelper.showInterstitialAd(activity, "controlcenter_card", "controlcenter_card", AdFinishListener { }, false)
            assertEquals(1, count("A_AdInter_Show"))
        } finally {
            RemoteConfig.getInstance().configs.remove("ad_config")
            RemoteConfig.getInstance().getAdConfig(true)
        }
    }

    @Test
    fun rewardedUnlockWaitsInTheLoadingDialogThenWritesTheUnlockRow() {
        val model = ViewModelProvider(activity)[ResourceViewModel::class.java]
        val enabled = mutableListOf<Boolean>()
        var unlocked = false

        // The rewarded ad loaded ahead is shown at once; the unlock row is written for the key.
        AdHelper.showRewardedAd(activity, model, "t1/live", "test", { enabled.add(it) }, { }, false)
        // The interstitial is shown too: both ads are loading again.
        AdHelper.showInterstitialAd(activity, null, "test", null, false)

        // The loading dialog waits for an ad, then the rewarded ad is shown and rewards.
        enabled.clear()
        val key = AdHelper.buildGoodsKey("t1", "control")
        AdHelper.showRewardedAd(activity, model, key, "test", { enabled.add(it) }, { unlocked = true }, true)
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("AdLoading") as AdLoadingDialog?)
        waitUntil { unlocked }
        assertTrue(enabled.last())
        val row = ResourceViewModel.observeGoodsUnlock("t1", "control")
        var seen: Any? = null
        val observer = Observer<Any?> { seen = it }
        row.observeForever(observer)
        waitUntil { seen != null }
        row.removeObserver(observer)
        assertEquals(2, count("A_AdReward_Get"))
    }
}
