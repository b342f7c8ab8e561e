/*
 * Tests the widget providers through WidgetHost's AppWidgetManager. Creating a widget makes a
 * provider draw it, either from DetailLauncher.pendingWidget or from rows saved in appWidgetDao,
 * and taps on the drawn view start activities. setUp binds WidgetHost's services before each test
 * and tearDown releases them after. Drawing and saving are awaited with waitFor polls before any
 * assertion.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import app.user.AppUtils
import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MyWidgetsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WidgetProvidersTest {
    private val context = WidgetHost.context

    @After
    fun tearDown() = WidgetHost.release()
    /**
     * The manager whose createWidget places a widget for a provider class and layout, and whose
     * getViewFor returns the view drawn for an id.
     */
    private val host = WidgetHost.manager

    @Before
    fun setUp() = WidgetHost.bindServices()

    private fun waitFor(done: () -> Boolean) = WidgetHost.waitFor(done)

    /** The launched screen of [component] among those a tap started (the test host hands a tap to every provider). */
    private fun started(component: Class<*>): Intent = WidgetHost.startedActivity {
        // Keeps only intents for component whose size extra is 1, or that have no size extra (the
        // default is 1). One tap reaches every provider, and this filter picks a single launch
        // among them.
        it.component!!.className == component.name && it.getIntExtra("com.themekit.lite.widgets.themes.widget.size", 1) == 1
    }

    private fun picture(name: String, color: Int): String {
        val file = File(context.filesDir, name)
        // A 40×40 bitmap filled with color, saved as PNG under filesDir. The returned path goes
        // into the widget's picture list.
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun placedPhotoWidgetShowsItsFlippingPicturesAndWatermarkAndTapsOpenTheAppOrMyWidgets() {
        val pictures = listOf(picture("a.png", Color.RED), picture("b.png", Color.BLUE))
        // The install screen's pin request leaves the widget waiting for the launcher.
        DetailLauncher.pendingWidget = MyWidgetEntity("photo_01", 0, 1, DetailLauncher.TYPE_PHOTO, 3, pictures, true)
        val id = host.createWidget(WidgetSmallProvider::class.java, R.layout.widget_default)

        // Two flipper children, one per picture, mean the provider has drawn the pending widget.
        // The next wait covers saving it.
        waitFor { host.getViewFor(id).findViewById<ViewFlipper>(R.id.widget_flipper)?.childCount == 2 }
        waitFor { runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.any { it.appWidgetId == id } }
        val view = host.getViewFor(id)
        assertEquals(3000, view.findViewById<ViewFlipper>(R.id.widget_flipper)!!.flipInterval)
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.widget_watermark)!!.visibility)
        val saved = runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.single { it.appWidgetId == id }
        assertEquals(pictures, saved.picList)

        // A tap on the whole view opens StartActivity; a tap on widget_edit opens
        // MyWidgetsActivity carrying this widget's id.
        view.performClick()
        started(StartActivity::class.java)
        view.findViewById<View>(R.id.widget_edit)!!.performClick()
        // The default of -1 makes a missing id fail the comparison.
        assertEquals(id, started(MyWidgetsActivity::class.java).getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun placedWidgetWithoutContentOffersMyWidgetsAndRemovingOneForgetsIt() {
        // No pendingWidget and no saved row, so the provider draws the widget_tap_to_choose title.
        val id = host.createWidget(WidgetMediumProvider::class.java, R.layout.widget_default)
        waitFor { host.getViewFor(id).findViewById<TextView>(R.id.widget_title)?.text == context.getString(R.string.widget_tap_to_choose) }
        host.getViewFor(id).performClick()
        started(MyWidgetsActivity::class.java)

        // Saves content for the id, so onDeleted has both a table row and an appWidgets entry to
        // remove.
        runBlocking { DetailLauncher.saveWidget(id, MyWidgetEntity("clock_01", 0, 2, 1)) }
        WidgetMediumProvider().onDeleted(context, intArrayOf(id))
        waitFor { runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.none { it.appWidgetId == id } }
        // Both the table and the DetailLauncher.appWidgets list must drop the id.
        waitFor { DetailLauncher.appWidgets.none { it.appWidgetId == id } }
    }

    @Test
    fun afterARestartPlacedWidgetsGetTheirSavedContentBack() {
        val id = host.createWidget(WidgetLargeProvider::class.java, R.layout.widget_default)
        val pictures = listOf(picture("c.png", Color.YELLOW))
        // Inserted straight into the table. The wait below shows DetailLauncher.appWidgets picking
        // the row up.
        runBlocking { AppUtils.getDatabase().appWidgetDao().insert(AppWidgetEntity(id, "photo_02", 0, 3, DetailLauncher.TYPE_PHOTO, 0, pictures, false)) }
        waitFor { DetailLauncher.appWidgets.any { it.appWidgetId == id } }
        // A new process: the placed widgets are drawn again once the table is read.
        WidgetHost.release()
        WidgetHost.bindServices()
        waitFor { host.getViewFor(id).findViewById<ViewFlipper>(R.id.widget_flipper)?.childCount == 1 }
        assertTrue(DetailLauncher.appWidgets.any { it.appWidgetId == id && it.key == "photo_02" })
    }
}
