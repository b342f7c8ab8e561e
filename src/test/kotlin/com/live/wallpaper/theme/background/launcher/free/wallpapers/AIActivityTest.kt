/*
 * Walks the AI picture flow end to end. It dismisses the first-visit introduction, opens the AI
 * screen from the Wallpapers tab and checks that an empty prompt shows the hint dialog without
 * calling the server. It then enters a prompt and style, watches one rewarded ad, creates the
 * picture and follows it onto the wallpaper screen, where it is set on the home screen. The
 * request bodies recorded by TestServer show what was sent: the create call carries the prompt and
 * the tapped style's position. The result is polled through repeated get calls while the main
 * looper's clock is advanced.
 */
package com.live.wallpaper.theme.background.launcher.free.wallpapers

import android.app.WallpaperManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.dialog.AiDialog
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AIActivityTest {
    @Test
    fun promptAndStyleMakeAPictureThatOpensOnTheWallpaperScreen() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val main = WallpaperFlow.openWallpaperTab()
            // the first visit's introduction: "later"
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
            main.requireViewById<View>(R.id.ai_img).performClick()
            val ai = ThemeFlow.open(AIActivity::class.java, WallpaperFlow.nextStarted(main))
            val b = ai.binding

            // an empty prompt is refused with a hint
            b.tvAction.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ai.supportFragmentManager.findFragmentByTag("ai_hint_dialog") is AiDialog)
            assertTrue(server.requests.none { it.path == "v1/image/create" })

            b.etPrompt.setText("a red fox")
            // The style list is measured and laid out by hand so that its view holders exist; the
            // holder at position 2 is then expected back as "style": 2 in the create request.
            b.styleList.measure(0, 0); b.styleList.layout(0, 0, 1000, 200)
            (b.styleList.findViewHolderForAdapterPosition(2) as RecyclerView.ViewHolder).itemView.performClick()
            // the first picture of the day asks for one ad: the tap shows the rewarded ad, which counts once it ends
            val ads = AdManager.getInstance(ai).rewardedController
            TestServer.waitFor { ads.isReady() }
            b.btnCreate.performClick()
            // The first tap only spends the ready ad, so the controller reports not ready and the
            // user record counts one ad watched; the second tap is the one that creates.
            assertFalse(ads.isReady())
            assertEquals(1, ai.userInfo.eachAIRecordAD)
            b.btnCreate.performClick()
            TestServer.waitFor { b.resultLayout.visibility == View.VISIBLE }
            val body = JsonParser.parseString(server.requests.single { it.path == "v1/image/create" }.body).asJsonObject
            assertEquals("a red fox", body.get("prompt").asString)
            assertEquals(2, body.get("style").asInt)

            // Each poll advances the main looper by one second so that delayed polling can run;
            // exactly two get requests are expected before the retry button appears.
            TestServer.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                b.btnTry.visibility == View.VISIBLE
            }
            assertEquals(2, server.requests.count { it.path == "v1/image/get" })
            b.btnTry.performClick()
            val intent = WallpaperFlow.nextStarted(ai)
            assertTrue(intent.getBooleanExtra("EXTRA_AI", false))
            val screen = ThemeFlow.open(WallpaperActivity::class.java, intent)
            TestServer.waitFor { screen.cachedBitmap != null }
            // A picture handed over with EXTRA_AI is expected to open already unlocked, so apply
            // is reachable with no ad step.
            assertEquals(View.VISIBLE, screen.binding.unlockLayout.visibility)
            screen.binding.applyButton.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.install_home)!!.performClick()
            val wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
            TestServer.waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
