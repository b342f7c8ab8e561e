/*
 * Runs three control-center theme flows end to end against the local content server. The first
 * downloads a free theme, applies it and shows it in the overlay. The second stores a favourite,
 * and the third unlocks a locked theme with a watermark and then removes the watermark, both
 * through rewarded ads. Each test binds the database service and starts the server first, and
 * stops the server in finally. tearDown releases any accessibility service ControlHost connected
 * and closes the database. waitFor is used wherever a result arrives from a network or ad callback
 * on another thread.
 */
package com.live.wallpaper.theme.background.launcher.free.control

import android.content.ComponentName
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ads2.AdManager
import app.storage.ControlApplier
import com.elbelix.widget.wallpaper.centercontroller.ControlHost
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.DimenUtil

@RunWith(RobolectricTestRunner::class)
class ControlThemeTest {
    /**
     * Set only by the test that connects the service. For the other tests it stays null and is
     * passed as null to ControlHost.release.
     */
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() {
        ControlHost.release(service)
        ThemeFlow.closeDatabase()
    }

    @Test
    fun controlCardDownloadsTheThemeWhichIsAppliedAndThenShownByTheOverlay() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            // The first card of the first control category (a free theme) opens its download screen,
            // which stays while the theme is not there; its Download hands over to the install screen.
            val card = ThemeFlow.tapFirstCard("control_classic", 0)
            val download = ThemeFlow.open(ControlDownloadActivity::class.java, card)
            // Twenty rounds of ControlHost.idle and a 10 ms sleep give background work about 200
            // ms of real time. The screen must still be open afterwards because the theme is not
            // downloaded yet.
            repeat(20) { ControlHost.idle(); Thread.sleep(10) }
            assertFalse(download.isFinishing)
            download.findViewById<View>(R.id.download_container)!!.performClick()
            val opened = ThemeFlow.nextStarted(download)
            assertEquals(ControlActivity::class.java.name, opened.component!!.className)
            val screen = ThemeFlow.open(ControlActivity::class.java, opened)
            // The storage key names the folder the download is written to. The config file check
            // and the applied-key check below both depend on it.
            val key = screen.control.storageKey!!
            TestServer.waitFor { screen.isPreviewReady && screen.binding.applyPanel.visibility == View.VISIBLE }
            assertTrue(DimenUtil.getStorageDir(screen, key).resolve("controller_config.json").isFile)
            // Downloaded, the card's download screen hands over at once, and once only.
            val again = ThemeFlow.open(ControlDownloadActivity::class.java, card)
            assertEquals(ControlActivity::class.java.name, ThemeFlow.nextStarted(again).component!!.className)
            repeat(20) { ControlHost.idle(); Thread.sleep(10) }
            assertNull(shadowOf(again).nextStartedActivity)

            // Apply: the theme becomes the control center's look.
            screen.binding.applyButton.performClick()
            TestServer.waitFor { screen.binding.openView.visibility == View.VISIBLE }
            assertEquals(key, ControlApplier.appliedKey(screen))

            // With its accessibility service on, "open" shows the control center in the theme's colours.
            Settings.Secure.putString(screen.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                ComponentName(screen, CenterControllerAccessibilityService::class.java).flattenToString())
            // The service connects only after the secure setting names it, and it is kept in the
            // field so tearDown releases it.
            service = ControlHost.connect()
            screen.binding.openView.performClick()
            assertNotNull(ControlApplier.centerControllerView)
            assertEquals(key, MyControllerConfigModel.key)
            // The expected text colour keeps the low 24 bits of the key's hash and sets the top
            // bit of each channel, so every channel is at least 0x80. For example, a hash ending
            // in 0x012345 gives 0x81A3C5, which formats as #FF81A3C5.
            assertEquals("#FF%06X".format(key.hashCode() and 0xFFFFFF or 0x808080),
                MyControllerConfigModel.myControllerJsonConfig.controlTextColor)
        } finally {
            server.stop()
        }
    }

    @Test
    fun favouriteTappedOnTheDownloadScreenIsStoredSoTheScreenShowsItAgain() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val card = ThemeFlow.tapFirstCard("control_classic", 0)
            val download = ThemeFlow.open(ControlDownloadActivity::class.java, card)
            download.findViewById<View>(R.id.end_operate_container)!!.performClick()
            val again = ThemeFlow.open(ControlDownloadActivity::class.java, card)
            TestServer.waitFor { again.findViewById<View>(R.id.end_operate_container)!!.isSelected }
        } finally {
            server.stop()
        }
    }

    @Test
    fun lockedControlInTheWatermarkTierIsUnlockedWithTheWatermarkWhichAnotherAdRemoves() {
        // The unlock mode is process-wide. It is reset to null in finally so that later tests see
        // the default.
        ThemeApplication.unlockMode = UnlockMode.COIN_WATERMARK
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            // The third card of the first control category is a locked theme.
            val download = ThemeFlow.open(ControlDownloadActivity::class.java, ThemeFlow.tapFirstCard("control_classic", 2))
            download.findViewById<View>(R.id.download_container)!!.performClick()
            val screen = ThemeFlow.open(ControlActivity::class.java, ThemeFlow.nextStarted(download))
            val ads = AdManager.getInstance(screen)
            // The unlock click below needs a loaded rewarded ad as well as the preview.
            TestServer.waitFor { screen.isPreviewReady && ads.rewardedController.isReady() }
            assertEquals(View.VISIBLE, screen.binding.unlockPanel.visibility)

            // The ad unlocks it with the watermark; the watermark button then offers to remove it.
            screen.binding.adUnlockButton.performClick()
            // The first ad leaves the theme unlocked in watermark mode. A second ad must be ready
            // before the watermark button's offer is accepted.
            TestServer.waitFor { screen.isWatermarkMode() && ads.rewardedController.isReady() }
            assertEquals(View.VISIBLE, screen.binding.watermarkUnlockButton.visibility)
            screen.binding.watermarkUnlockButton.performClick()
            TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestServer.waitFor { screen.binding.applyPanel.visibility == View.VISIBLE }
            assertFalse(screen.isWatermarkMode())
        } finally {
            server.stop()
            ThemeApplication.unlockMode = null
        }
    }
}
