/*
 * Drives VipPopupDialog's unlock button against an AdManager whose interstitial and rewarded ads
 * have both just been spent, so the dialog has to wait for a reload before it calls its listener.
 * The test pumps the main looper until both controllers are ready, shows each to empty them, then
 * clicks and checks the waiting state. It then lets the background reload post back to the main
 * looper so the dialog's timer can finish the unlock once, and checks that a later timeout adds no
 * second unlock.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads2.AdManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipPopupDialogTest {

    @Test
    fun unlockWaitsForAnAdThenGoesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ads = AdManager.getInstance(activity)
        val looper = shadowOf(Looper.getMainLooper())
        var tries = 0
        // Polls up to 500 rounds of 100 ms looper time plus 10 ms of real sleep, because the ads
        // load off the main thread.
        while (!(ads.interstitialController.isReady() && ads.rewardedController.isReady()) && tries++ < 500) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Both shown: none is ready until they load again on their own thread.
        ads.interstitialController.show(activity) {}
        ads.rewardedController.show(activity) {}
        assertFalse(ads.isAnyAdReady())

        var unlocked = 0
        val dialog = VipPopupDialog()
        dialog.listener = object : VipPopupDialog.Listener {
            override fun onVipCanceled() {
                unlocked++
            }
        }
        dialog.showNow(activity.supportFragmentManager, "vip")
        val views = dialog.getBinding()
        views.actionButton.performClick()
        // The click puts the dialog in its waiting state: progress shown, title hidden, button
        // disabled, and the listener not yet called.
        assertEquals(View.VISIBLE, views.progressBar.visibility)
        assertEquals(View.GONE, views.titleView.visibility)
        assertFalse(views.actionButton.isEnabled)
        assertEquals(0, unlocked)

        // The reloaded ad is handed to the main looper; the timer's next tick finds it.
        tries = 0
        // Sleeps in real time while the main looper has nothing queued, until the loading thread
        // posts its result (up to 500 tries of 10 ms); idleFor then runs that work and one second
        // of timer ticks.
        while (looper.isIdle && tries++ < 500) Thread.sleep(10)
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(1, unlocked)
        assertFalse(dialog.isAdded)
        // The timer was cancelled: no second unlock when its time runs out.
        looper.idleFor(Duration.ofMillis(5000))
        assertEquals(1, unlocked)
        assertTrue(ads.isAnyAdReady())
    }
}
