/*
 * Drives the widget install flow under Robolectric against a local TestServer. MainActivity is
 * opened on the clock widget category, a card is tapped, its package is downloaded in the preview
 * dialog, and the test checks the WidgetInstallActivity intent and screen that follow.
 * tapWidgetCard and addWidgetCard are the shared steps. Each test starts its own server and stops
 * it in a finally block, and tearDown releases WidgetHost after every test. Tests that set
 * ThemeApplication.unlockMode put it back to null in finally, so later tests see the default tier.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import app.ads3.WidgetPreviewDialog
import app.ui2.ListFragment
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import storage.WidgetFiles
import androidx.appcompat.app.AppCompatActivity
import app.ads2.AdManager
import app.dialog.ConfirmDialog
import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode

@RunWith(RobolectricTestRunner::class)
class WidgetInstallTest {
    /**
     * Taken from WidgetHost, so the test, the activities it builds and the host's manager all use
     * the same Context.
     */
    private val context = WidgetHost.context

    /**
     * Runs after every test, pass or fail. Each test therefore binds WidgetHost's services again,
     * through tapWidgetCard or on its own.
     */
    @After
    fun tearDown() = WidgetHost.release()

    /**
     * From the app's start: taps the widget card at [position] of the clock category, downloads its
     * package in the preview dialog, lets [choose] pick a page and adds it; the install screen's intent.
     */
    private fun tapWidgetCard(position: Int): MainActivity {
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        // This class has no @Before, so services are bound here. Tests that never call
        // tapWidgetCard do not bind them through this class.
        WidgetHost.bindServices()
        // The categorykey "widget_clock" set here is the same key page() uses to find the list
        // fragment.
        val intent = Intent(context, MainActivity::class.java).putExtra("type", "widget").putExtra("categorykey", "widget_clock")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        // A local function, so the fragment list is read again on each call while waiting. The
        // fragment may not exist yet when the wait starts.
        fun page() = main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == "widget_clock" }
        // Polls until the RecyclerView has laid out a view holder at position, which needs the
        // list content served by TestServer. The !! on the next line relies on this wait.
        TestServer.waitFor { page()?.recyclerView?.findViewHolderForAdapterPosition(position) != null }
        page()!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return main
    }

    /**
     * Runs tapWidgetCard, then taps install once to start the download and waits for the button to
     * show again. It lets choose inspect the dialog, taps install a second time to add the widget,
     * and returns the next started activity's intent after asserting it targets
     * WidgetInstallActivity.
     */
    private fun addWidgetCard(position: Int, choose: (WidgetPreviewDialog) -> Unit = {}): Intent {
        val main = tapWidgetCard(position)

        // The preview dialog (after the interstitial's wait, when no ad is loaded yet) downloads
        // the package, then offers to add it.
        TestServer.waitFor { ShadowDialog.getLatestDialog() is WidgetPreviewDialog }
        val dialog = ShadowDialog.getLatestDialog() as WidgetPreviewDialog
        val install = dialog.findViewById<View>(R.id.tvInstall)!!
        // The first tap starts the download. The button stays hidden until the download ends (the
        // failed-download test checks the hidden state right after this tap).
        install.performClick()
        TestServer.waitFor { install.visibility == View.VISIBLE }
        // choose runs after the download and before the second tap, so any page it selects is the
        // one that gets added.
        choose(dialog)
        install.performClick()
        var opened: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so it is kept in opened as
        // soon as one is found.
        TestServer.waitFor { opened = shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(WidgetInstallActivity::class.java.name, opened!!.component!!.className)
        return opened!!
    }

    @Test
    fun widgetCardDownloadsThePackageAndTheInstallScreenPinsItOnTheHomeScreen() {
        // Set before any screen is built, so the shadow manager accepts the install screen's pin
        // request.
        WidgetHost.manager.setRequestPinAppWidgetSupported(true)
        val server = TestServer.start()
        try {
            // The pager shows each size the package offers; the user picks the last (Large).
            val opened = addWidgetCard(0) { dialog ->
                assertTrue(WidgetFiles.getConfigFile(context, "widget_clock_01").exists())
                val pager = dialog.findViewById<ViewPager2>(R.id.viewpager)!!
                // Three pages, one per offered size. currentItem = 2 selects the last one, which
                // appears later as size 3 in getWidget("widget_clock_01", 0, 3) and in row.size.
                assertEquals(3, pager.adapter!!.itemCount)
                pager.currentItem = 2
            }
            assertEquals("widget_clock_01", (opened.getSerializableExtra("EXTRA_MyWidgetEntity") as MyWidgetEntity).key)
            assertTrue(opened.getBooleanExtra("EXTRA_CAN_USE", false))

            // The install screen asks the launcher to pin the widget; the launcher reports it placed.
            val screen = Robolectric.buildActivity(WidgetInstallActivity::class.java, opened).setup().visible().get()
            // The install screen loads its pager content after creation; exactly one item is
            // expected for one widget.
            TestServer.waitFor { screen.binding.pager.adapter?.itemCount == 1 }
            screen.binding.unlockButton.performClick()
            // Advances the main looper's clock by four seconds, so delayed work posted after the
            // unlock tap runs and the screen finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertTrue(screen.isFinishing)

            // The launcher updates the new widget through its provider, which takes the pinned widget.
            val manager = AppWidgetManager.getInstance(context)
            // single() asserts that exactly one id exists for WidgetLargeProvider: the one the pin
            // request created.
            val id = manager.getAppWidgetIds(ComponentName(context, WidgetLargeProvider::class.java)).single()
            // Called by hand, as a launcher would after placing the widget. The saved rows checked
            // below come from this update.
            WidgetLargeProvider().onUpdate(context, manager, intArrayOf(id))
            // Saved as the placed widget's content, and among My widgets.
            WidgetHost.waitFor { runBlocking { AppUtils.getDatabase().widgetDao().getWidget("widget_clock_01", 0, 3) } != null }
            val row = runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.single { it.appWidgetId == id }
            assertEquals("widget_clock_01", row.key)
            assertEquals(3, row.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun failedPackageDownloadOffersTheDownloadAgain() {
        val server = TestServer.start()
        try {
            // The server stops once the dialog is shown, before install is tapped, so the package
            // fetch has nothing to reach.
            tapWidgetCard(0)
            TestServer.waitFor { ShadowDialog.getLatestDialog() is WidgetPreviewDialog }
        } finally {
            server.stop()
        }
        // The server goes down before the package is fetched: the download button comes back.
        val dialog = ShadowDialog.getLatestDialog() as WidgetPreviewDialog
        val install = dialog.findViewById<View>(R.id.tvInstall)!!
        install.performClick()
        // Checked right after the tap, before the failed download brings the button back.
        assertEquals(View.GONE, install.visibility)
        TestServer.waitFor { install.visibility == View.VISIBLE }
        // After the failure, the progress bar is hidden again and a toast shows the
        // download_failed text.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.pbView)!!.visibility)
        assertEquals(context.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lockedWidgetCardOpensTheInstallScreenLockedUntilItsOwnAdUnlock() {
        val server = TestServer.start()
        try {
            // The third card must be unlocked: the install screen offers its unlock, not the install.
            val screen = Robolectric.buildActivity(WidgetInstallActivity::class.java, addWidgetCard(2)).setup().visible().get()
            assertEquals(false, screen.isUnlocked())
            assertEquals(View.GONE, screen.binding.unlockButton.visibility)
            // Tapped again, the downloaded card opens the install screen at once, still locked.
            val main = tapWidgetCard(2)
            var again: Intent? = null
            TestServer.waitFor { again = shadowOf(main).nextStartedActivity; again != null }
            // The default is true, so reading false proves the extra was written as false.
            assertEquals(false, again!!.getBooleanExtra("EXTRA_CAN_USE", true))
            // Waits until the rewarded controller reports ready, then taps primaryButton. The
            // unlock button showing afterwards marks the widget as unlocked.
            TestServer.waitFor { AdManager.getInstance(screen).rewardedController.isReady() }
            screen.binding.primaryButton.performClick()
            TestServer.waitFor { screen.binding.unlockButton.visibility == View.VISIBLE }
        } finally {
            server.stop()
        }
    }

    @Test
    fun watermarkOfferTakesTheWidgetWithoutItByARewardedAd() {
        // With the watermark tier, a usable widget offers to remove the watermark (ConfirmDialog).
        ThemeApplication.unlockMode = UnlockMode.COIN_WATERMARK
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // DetailLauncher.launch starts its screen from host. The started intent is taken from
            // host's shadow on the next line and used to build WidgetInstallActivity.
            DetailLauncher.launch(host, MyWidgetEntity("Widget_DIY_1_1", 0, 1, 800), true, false, false)
            val screen = Robolectric.buildActivity(WidgetInstallActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
            TestServer.waitFor { AdManager.getInstance(screen).rewardedController.isReady() }
            // Under COIN_WATERMARK, the ad button is shown once the rewarded ad is ready.
            assertEquals(View.VISIBLE, screen.binding.adButton.visibility)
            screen.binding.adButton.performClick()
            // Runs the posted work so the ConfirmDialog is added under the tag "WaterMaskUnlock"
            // before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            val offer = screen.supportFragmentManager.findFragmentByTag("WaterMaskUnlock") as ConfirmDialog
            offer.requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
            TestServer.waitFor { screen.binding.adButton.visibility == View.GONE }
            // The offer may be mid-removal or already detached when checked; either state counts
            // as dismissed.
            assertTrue(offer.isRemoving || !offer.isAdded)
        } finally {
            // Reset in finally, so a failed assertion does not leave COIN_WATERMARK set for the
            // next test.
            ThemeApplication.unlockMode = null
        }
    }

    @Test
    fun themeInstallFlowShowsTheInstallButtonAfterTheRewardedAd() {
        // From the theme install, the watermark tier's rewarded ad takes the widget: install shows.
        ThemeApplication.unlockMode = UnlockMode.COIN_WATERMARK
        try {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            DetailLauncher.launch(host, MyWidgetEntity("Widget_DIY_1_1", 0, 1, 800), true, false, false)
            // Same launch as the previous test, with EXTRA_FROM_THEME_INSTALL added to the started
            // intent before the screen is built from it.
            val intent = shadowOf(host).nextStartedActivity.putExtra("EXTRA_FROM_THEME_INSTALL", true)
            val screen = Robolectric.buildActivity(WidgetInstallActivity::class.java, intent).setup().visible().get()
            TestServer.waitFor { AdManager.getInstance(screen).rewardedController.isReady() }
            // The install button is hidden before the ad; the wait after the ad tap expects it
            // visible.
            assertEquals(View.GONE, screen.binding.unlockButton.visibility)
            screen.binding.adButton.performClick()
            TestServer.waitFor { screen.binding.unlockButton.visibility == View.VISIBLE }
        } finally {
            ThemeApplication.unlockMode = null
        }
    }
}

