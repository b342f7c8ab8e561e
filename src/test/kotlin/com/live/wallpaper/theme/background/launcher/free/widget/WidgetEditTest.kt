/*
 * Tests WidgetEditActivity, the countdown editor, started directly with the widget entity, a
 * may-use flag and, in the first test, a placed widget's id. Each test writes the widget's config
 * file as Gson JSON, since the editor reads the countdown's name, date and repeat type from it.
 * The first test edits the name, colour, repeat and date, confirms, and reads the detail back
 * through DetailLauncher.readDetail. It then checks that the placed widget redraws. The second
 * test checks only how a weekly date with no weekday is shown.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import app.ads3.WidgetDatePickerDialog
import app.weather.DetailLauncher
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import storage.WidgetFiles

/**
 * The countdown widget editor. Nothing in this version of the app opens it, so the test starts it
 * with the intent its code reads (the widget, whether it may be used, the placed widget's id).
 */
@RunWith(RobolectricTestRunner::class)
class WidgetEditTest {
    private val context = WidgetHost.context

    @Before
    fun setUp() = WidgetHost.bindServices()

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun editedNameColourAndDateAreSavedAndShownOnThePlacedWidget() {
        // A downloaded countdown package (as the stand-in server makes them) on a placed medium widget.
        val key = "countdown_01"
        // Keys countdown_01_1 to _3 share the name, the time "2000-01-01-0" and repeat type 1; the
        // entity below uses size 2.
        val sizes = (1..3).map { WidgetDetailItem(key = "${key}_$it", type = 14, size = it, festivalName = "New Year", countDownTime = "2000-01-01-0", countDownType = 1) }
        WidgetFiles.getConfigFile(context, key).apply { parentFile!!.mkdirs() }.writeText(Gson().toJson(WidgetItem(key = key, type = 14, list = sizes)))
        val widget = MyWidgetEntity(key, 0, 2, DetailLauncher.TYPE_COUNTDOWN)
        // Placed first, then linked to the entity by saveWidget, so confirming later has a placed
        // id to redraw.
        val id = WidgetHost.manager.createWidget(WidgetMediumProvider::class.java, R.layout.widget_default)
        runBlocking { DetailLauncher.saveWidget(id, widget) }

        val intent = Intent(context, WidgetEditActivity::class.java).putExtra("EXTRA_MyWidgetEntity", widget)
            .putExtra("EXTRA_MY_WIDGET_CANUSE", true).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val screen = Robolectric.buildActivity(WidgetEditActivity::class.java, intent).setup().visible().get()
        // The preview shows the config's name once the file has been read off the main thread.
        WidgetHost.waitFor { screen.binding.weekGrid2.title.text == "New Year" }

        screen.binding.editText.setText("Exam")
        WidgetHost.waitFor { screen.binding.recyclerView.findViewHolderForAdapterPosition(2) != null }
        // The third colour cell, black per the next assertion.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(Color.BLACK, screen.binding.weekGrid2.title.currentTextColor)
        // Repeat: none, then the date.
        screen.binding.clickText.performClick()
        // Item 0 of the repeat list; the saved repeat type becomes 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // Next year, so June 15 is always in the future.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        (ShadowDialog.getLatestDialog() as WidgetDatePickerDialog).binding.apply {
            yearPicker.value = year
            // Shown as "06" below: the picker counts months from 0, so 5 + 1 = 6.
            monthPicker.value = 5
            dayPicker.value = 15
            confirmButton.performClick()
        }
        assertEquals("$year-06-15", screen.binding.dateText.text.toString())

        screen.binding.confirmButton.performClick()
        // Saving runs in the background before the screen finishes, hence the wait.
        WidgetHost.waitFor { screen.isFinishing }
        val saved = DetailLauncher.readDetail(context, widget)!!
        // The date gains the "-0" suffix, and the colour is stored as black's hex string.
        assertEquals(listOf("Exam", "#000000", 0, "$year-06-15-0"), listOf(saved.festivalName, saved.diyColor, saved.countDownType, saved.countDownTime))
        WidgetHost.waitFor { WidgetHost.manager.getViewFor(id).findViewById<TextView>(R.id.widget_title)?.text == "Exam" }
        assertEquals(Color.BLACK, WidgetHost.manager.getViewFor(id).findViewById<TextView>(R.id.widget_title)!!.currentTextColor)
    }

    @Test
    fun weeklyCountdownWithoutAWeekdayShowsItsDatesWeekday() {
        // 2000-01-03 is a Monday; the "-0" suffix names no weekday.
        val key = "countdown_02"
        // Repeat type 3 with a "-0" suffix, so the weekday has to come from the date itself.
        val item = WidgetDetailItem(key = "${key}_1", type = 14, size = 1, festivalName = "Exam", countDownTime = "2000-01-03-0", countDownType = 3)
        WidgetFiles.getConfigFile(context, key).apply { parentFile!!.mkdirs() }.writeText(Gson().toJson(WidgetItem(key = key, type = 14, list = listOf(item))))
        // No widget id extra: the editor opens without a placed widget.
        val intent = Intent(context, WidgetEditActivity::class.java).putExtra("EXTRA_MyWidgetEntity", MyWidgetEntity(key, 0, 1, DetailLauncher.TYPE_COUNTDOWN))
        val screen = Robolectric.buildActivity(WidgetEditActivity::class.java, intent).setup().visible().get()
        WidgetHost.waitFor { screen.binding.dateText.text.isNotEmpty() }
        // "Weekly-" followed by the three-letter weekday of 2000-01-03.
        assertEquals("Weekly-Mon", screen.binding.dateText.text.toString())
    }
}
