/*
 * Tests the AI screen's gates, all driven by the JSON user record the app keeps under
 * PREF_KEY_AI_USER_INFO in ad_mediation_prefs. Each test writes that record before opening the
 * screen and reads it back through userInfo. The first test checks that the introduction dialog
 * shows only on the first Wallpapers visit. The second checks the coin unlock once the free daily
 * count is used, and the exit prompt for a picture still being made. The third checks that
 * subscribing at the daily limit removes the mask over the create button.
 */
package com.live.wallpaper.theme.background.launcher.free.wallpapers

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import billing.AdsConfig
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.AIUserInfoData
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.BasicsRepository

@RunWith(RobolectricTestRunner::class)
class AIUnlockTest {
    /**
     * This is the same preference file that WallpaperFlow writes, so a record put here is what the
     * activity finds when it is created.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
    /**
     * Parses the stored record with Gson; a missing key yields an empty string, for which Gson
     * returns null, so this is only called after a record has been saved.
     */
    private fun userInfo() = Gson().fromJson(prefs.getString("PREF_KEY_AI_USER_INFO", ""), AIUserInfoData::class.java)

    @Test
    fun introductionShowsOnceAndLeadsToTheAiScreen() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val main = WallpaperFlow.openWallpaperTab()
            // The shown flag is already set when the tab opens, before the dialog is answered,
            // which is why the later visit finds no ai_start_dialog.
            assertTrue(prefs.getBoolean("PREF_KEY_AI_POP", false))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertEquals(AIActivity::class.java.name, WallpaperFlow.nextStarted(main).component!!.className)

            val again = ThemeFlow.open(com.live.wallpaper.theme.background.launcher.free.activity.MainActivity::class.java,
                Intent(main, com.live.wallpaper.theme.background.launcher.free.activity.MainActivity::class.java))
            again.requireViewById<View>(R.id.tab_wall).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(again.supportFragmentManager.findFragmentByTag("ai_start_dialog"))
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }

    @Test
    fun thirdPictureOfTheDayTakesCoinsAndLeavingAWaitingPictureAsksFirst() {
        ThemeFlow.bindDatabaseService()
        // A todayCount of 2 puts the user past the free pictures, so the form opens with the coin
        // and VIP buttons in place of create.
        prefs.edit().putString("PREF_KEY_AI_USER_INFO", Gson().toJson(AIUserInfoData(userId = "u1", todayCount = 2))).commit()
        val ai = ThemeFlow.open(AIActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AIActivity::class.java))
        val b = ai.binding
        assertEquals(View.VISIBLE, b.btnCoin.visibility)
        assertEquals(View.VISIBLE, b.btnVip.visibility)
        assertEquals(View.GONE, b.btnCreate.visibility)
        assertEquals("Unlock with 30 coins", b.tvCoin.text.toString())
        // too few coins open the coins screen; 40 coins pay the 30
        b.btnCoin.performClick()
        TestServer.waitFor { shadowOf(ai).peekNextStartedActivity() != null }
        assertTrue(shadowOf(ai).nextStartedActivity.component!!.className.endsWith(".CoinsActivity"))
        assertFalse(ai.userInfo.coinUnlock)
        // With 40 coins the 30-coin unlock goes through, seen below as the balance falling from 40
        // to 10 once the create button appears.
        BasicsRepository.addCoins(40)
        TestServer.waitFor { BasicsRepository.getInstance().coins.value == 40 }
        b.btnCoin.performClick()
        TestServer.waitFor { b.btnCreate.visibility == View.VISIBLE && BasicsRepository.getInstance().coins.value == 10 }
        assertEquals(View.GONE, b.btnCoin.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the updated record be written before it is read back.
        assertTrue(userInfo().coinUnlock)

        // a picture in the making: closing asks, and leaving drops the job
        prefs.edit().putString("PREF_KEY_AI_USER_INFO", Gson().toJson(AIUserInfoData(userId = "u1", resKey = "ai_job", prompt = "fox"))).commit()
        // A record with a non-empty resKey and prompt stands for a job still being made, so the
        // screen opens on its result layout.
        val waiting = ThemeFlow.open(AIActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AIActivity::class.java))
        assertEquals(View.VISIBLE, waiting.binding.resultLayout.visibility)
        waiting.binding.ivStateAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = waiting.supportFragmentManager.findFragmentByTag("ai_exit_dialog")
        assertNotNull(dialog)
        dialog!!.requireView().findViewById<View>(R.id.ai_dialog_confirm)!!.performClick()
        assertTrue(waiting.isFinishing)
        // Leaving resets both the job key and the prompt in the stored record to empty strings.
        assertEquals("", userInfo().resKey)
        assertEquals("", userInfo().prompt)
        ThemeFlow.closeDatabase()
    }

    @Test
    fun subscribingAtTheDailyLimitLetsTheCreateButtonThrough() {
        ThemeFlow.bindDatabaseService()
        // A todayCount of 3 is at a free user's daily limit, yet the test expects the same count
        // to be under the VIP limit.
        prefs.edit().putString("PREF_KEY_AI_USER_INFO", Gson().toJson(AIUserInfoData(userId = "u1", todayCount = 3))).commit()
        try {
            val ai = ThemeFlow.open(AIActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AIActivity::class.java))
            val b = ai.binding
            // a free user at the daily limit: the mask over the create button leads to the subscription
            assertEquals(View.VISIBLE, b.btnMask.visibility)
            // Setting paid on the billing object is what lets the mask tap end with a VIP user;
            // the finally block resets it and clears the owned products so that later tests start
            // free.
            AdsConfig.billing!!.paid = true
            b.btnMask.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(AdsConfig.isVip())
            // now VIP, under the VIP limit: the mask is gone, and the rebuilt form keeps one style spacing
            assertEquals(View.GONE, b.btnMask.visibility)
            assertEquals(View.VISIBLE, b.btnCreate.visibility)
            // Exactly one item decoration shows that the form was rebuilt without adding the style
            // spacing a second time.
            assertEquals(1, b.styleList.itemDecorationCount)
        } finally {
            AdsConfig.billing!!.paid = false
            AdsConfig.billing!!.ownedProducts.clear()
            AdsConfig.refresh()
            ThemeFlow.closeDatabase()
        }
    }
}
