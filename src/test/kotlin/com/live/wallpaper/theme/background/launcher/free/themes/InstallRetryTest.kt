package com.live.wallpaper.theme.background.launcher.free.themes

import android.content.Context
import app.ads2.AdManager
import app.dialog.AdLoadingDialog
import app.handlers.LiveWallpaperManager
import app.model.SourceType
import app.ui2.LiveInstallFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A locked part's install with no ad ready waits in the loading dialog, whose retry (ItemUnlockListener kind 7) tries the ad again. */
@RunWith(RobolectricTestRunner::class)
class InstallRetryTest {
    private val server = TestServer.start()

    @After
    fun tearDown() {
        server.stop()
        ThemeFlow.closeDatabase()
        RuntimeEnvironment.getApplication().getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE).edit().clear().commit()
        LiveWallpaperManager.reloadFromPrefs(RuntimeEnvironment.getApplication())
    }

    @Test
    fun lockedLivePartWaitsForAnAdAndItsRetryTriesTheAdAgain() {
        ThemeFlow.bindDatabaseService()
        val install = ThemeFlow.openInstaller(position = 1)
        val tab = install.pages.tabs.indexOfFirst { it.first == SourceType.LIVE_WALLPAPER }
        install.binding.tabLayout.getTabAt(tab)!!.select()
        TestServer.waitFor { install.pages.getFragment(tab)?.view != null }
        val page = install.pages.getFragment(tab) as LiveInstallFragment
        val ads = AdManager.getInstance(install)
        TestServer.waitFor { page.expansionPath.isNotEmpty() && page.purchased && ads.interstitialController.isReady() && ads.rewardedController.isReady() }
        // Both shown: none is ready until they load again on their own thread.
        ads.interstitialController.show(install) {}
        ads.rewardedController.show(install) {}
        page.purchased = false
        page.unlocked = false
        page.locked = false
        page.premium = false

        page.binding.adBanner.installCard.performClick()
        // The dialog is shown without idling the main looper, where an ad that loaded meanwhile would land.
        install.supportFragmentManager.executePendingTransactions()
        val dialog = install.supportFragmentManager.findFragmentByTag("AdLoading") as AdLoadingDialog
        dialog.unlockCallback!!.onUnlock()
        assertEquals(install.getString(R.string.tips_ad_loader_empty), ShadowToast.getTextOfLatestToast())
    }
}
