/*
 * Walks the DIY photo widget from the home screen's widget tab to a pinned, drawn widget. The test
 * picks a picture into the editor's six slots, deletes it, picks it again and sets the time
 * option. It confirms first without coins and then with 30, checking the stored row, the balance
 * and the placed widget. Each step waits on the app's background work before it reads a result.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextClock
import app.user.AppUtils
import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetDiyActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import fragments.BaseTabFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.BasicsRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WidgetDiyTest {
    private val context = WidgetHost.context

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun diyButtonPicksAPictureSavesThePhotoWidgetForItsCoinsAndPinsIt() {
        // Committed before MainActivity is built, so the activity reads false when it starts.
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        WidgetHost.bindServices()
        // With pinning supported, saving asks the launcher to pin the widget instead of opening a
        // guide.
        WidgetHost.manager.setRequestPinAppWidgetSupported(true)
        // Serves the app's content requests during the test; stopped in finally.
        val server = TestServer.start()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().visible().get()
            main.navigation.selectedItemId = R.id.tab_widget
            // The tab's fragment attaches asynchronously; the next line assumes exactly one
            // attached, shown fragment.
            WidgetHost.waitFor { main.tabFragments.values.any { it.isAdded && !it.isHidden && it.view != null } }
            (main.tabFragments.values.single { it.isAdded && !it.isHidden } as BaseTabFragment).binding.diy.performClick()
            val opened = shadowOf(main).nextStartedActivity
            val screen = Robolectric.buildActivity(WidgetDiyActivity::class.java, opened).setup().visible().get()
            WidgetHost.waitFor { screen.imageDragAdapter.itemCount == 6 }

            // The add button asks the system for a picture, which goes into the first empty slot.
            screen.binding.addButton.performClick()
            // nextStartedActivityForResult keeps the request so receiveResult can answer it.
            val pick = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            val photo = File(context.cacheDir, "photo.png")
            photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // RESULT_OK with the photo's file Uri fills slot 0, the first empty one.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            assertEquals(Uri.fromFile(photo).toString(), screen.imageDragAdapter.getImages()[0])
            // "1/6" means one filled slot of six; any filled slot enables confirm.
            assertEquals("1/6", screen.binding.countText.text.toString())
            assertTrue(screen.binding.confirmButton.isEnabled)

            // A slot's delete button empties it again; the user picks the picture once more.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            screen.binding.imagesList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.setting)!!.performClick()
            assertEquals("", screen.imageDragAdapter.getImages()[0])
            // With no picture left, confirm turns off.
            assertTrue(!screen.binding.confirmButton.isEnabled)
            screen.binding.addButton.performClick()
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            assertEquals(Uri.fromFile(photo).toString(), screen.imageDragAdapter.getImages()[0])

            // The Time option steps None, Clock, Date.
            repeat(2) { screen.binding.timeModeButton.performClick() }
            assertEquals(context.getString(R.string.diy_time_date), screen.binding.timeModeText.text.toString())

            // Without the widget's price in coins nothing is saved: the coins dialog shows.
            screen.binding.confirmButton.performClick()
            // The dialog can show before saving ends, so the wait also needs isSaving false before
            // the database is read.
            WidgetHost.waitFor { ShadowDialog.getLatestDialog() is AlertDialog && !screen.isSaving }
            assertNull(runBlocking { AppUtils.getDatabase().widgetDao().getWidget(screen.themeKey, 0, 1) })

            BasicsRepository.addCoins(30)
            WidgetHost.waitFor { BasicsRepository.getInstance().coins.value == 30 }
            screen.binding.confirmButton.performClick()
            // A successful save sets pendingWidget, the sign that the row and the pin request are
            // done.
            WidgetHost.waitFor { DetailLauncher.pendingWidget != null }
            val row = runBlocking { AppUtils.getDatabase().widgetDao().getWidget(screen.themeKey, 0, 1) }!!
            assertEquals(DetailLauncher.TYPE_PHOTO, row.type)
            // The saved picture is a non-empty file path, not the picked Uri.
            assertTrue(File(row.picList.single()).length() > 0)
            // 30 − 10 = 20 coins were charged for the widget.
            assertEquals(10, BasicsRepository.getInstance().coins.value)
            // The launcher was asked to place it as a small widget.
            val manager = AppWidgetManager.getInstance(context)
            // single: the pin request placed exactly one small widget.
            val id = manager.getAppWidgetIds(ComponentName(context, WidgetSmallProvider::class.java)).single()
            // Placed, it shows the date over its picture.
            WidgetSmallProvider().onUpdate(context, manager, intArrayOf(id))
            WidgetHost.waitFor { WidgetHost.manager.getViewFor(id)?.findViewById<TextClock>(R.id.widget_clock)?.visibility == View.VISIBLE }
            // "MMM" in the 12-hour pattern is a month abbreviation, so the clock shows a date.
            assertTrue(WidgetHost.manager.getViewFor(id).findViewById<TextClock>(R.id.widget_clock)!!.format12Hour.contains("MMM"))
        } finally {
            server.stop()
        }
    }
}
