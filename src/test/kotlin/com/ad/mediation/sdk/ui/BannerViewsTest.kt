/*
 * Exercises the two native banner views the way a screen hosts them: set as content, added as
 * lifecycle observers, and told their screen with setEventFrom. After one main-looper idle each
 * banner must hold a loaded NativeAd and have logged exactly one A_Native_Show event whose "from"
 * is that screen name. Destroying the activity must clear the banner's ad reference and destroy
 * the NativeAd.
 */
package com.ad.mediation.sdk.ui

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The native banners as the screens use them (HelpActivity, the list's banner cell): put in a layout,
 * observing the screen's lifecycle, told where it shows. HelpActivity itself is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class BannerViewsTest {
    @Test
    fun bannerLoadsReportsItsShowAndIsReleasedWithTheScreen() {
        FirebaseAnalytics.loggedEvents.clear()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val banner = AdNewBigMediumBannerView(activity, null)
        activity.setContentView(banner)
        // The banner observes the activity's lifecycle; the release asserts at the end depend on
        // it receiving the destroy event.
        activity.lifecycle.addObserver(banner)
        banner.setEventFrom("help")
        shadowOf(Looper.getMainLooper()).idle()

        val ad = banner.adObject as NativeAd
        assertEquals(View.VISIBLE, banner.visibility)
        val density = activity.resources.displayMetrics.density
        // The ad container's height is set in dp: 246 dp times the display density, truncated to
        // whole pixels, e.g. 246 × 1.5 = 369 px.
        assertEquals((246 * density).toInt(), banner.getChildAt(0).layoutParams.height)
        val names = FirebaseAnalytics.loggedEvents.map { it.first }
        assertTrue(names.contains("adm_banner_request"))
        // single() fails on zero or on more than one show event, so the banner must report its
        // show once for this load.
        val show = FirebaseAnalytics.loggedEvents.single { it.first == "A_Native_Show" }
        assertEquals("help", show.second!!.getString("from"))

        screen.pause().stop().destroy()
        assertNull(banner.adObject)
        // The ad reference is captured beforehand because the banner's own field is cleared on
        // destroy; the destroyed flag proves the NativeAd was released, not only dropped.
        assertTrue(ad.destroyed)
    }

    @Test
    fun mediumBannerLoadsTellsTouchesAndIsReleasedWithTheScreen() {
        FirebaseAnalytics.loggedEvents.clear()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val banner = AdNewMediumBannerView(activity, null)
        activity.setContentView(banner)
        activity.lifecycle.addObserver(banner)
        var touches = 0
        banner.setClickAdListener { touches++ }
        banner.setEventFrom("widget_edit")
        shadowOf(Looper.getMainLooper()).idle()

        val ad = banner.loadedAd as NativeAd
        assertEquals(View.GONE, banner.binding.adLoading.visibility)
        val show = FirebaseAnalytics.loggedEvents.single { it.first == "A_Native_Show" }
        assertEquals("widget_edit", show.second!!.getString("from"))
        // A single ACTION_DOWN at (1, 1) is enough for the click listener to count a touch; no UP
        // is sent.
        banner.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(1, touches)

        screen.pause().stop().destroy()
        assertNull(banner.loadedAd)
        assertTrue(ad.destroyed)
    }
}
