/*
 * Drives the My widgets flow under Robolectric. A widget is placed with the default layout and
 * tapped, and the My widgets screen it starts is built. openMyWidgets does that shared part and
 * returns the placed widget's id with the list's first cell. Each test therefore stores what the
 * list should show first: a widget row with a picture file, or a pet widget's config file plus
 * database rows. The last test opens the screen with no widget id and checks that it hands over to
 * the home screen.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyWidgetsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.WidgetFiles
import util.DimensionUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyWidgetsTest {
    /**
     * Read once per test instance; JUnit makes a new instance for each test, so every test gets
     * the application Robolectric set up for it.
     */
    private val context = WidgetHost.context

    /**
     * Before each test, binds Room's invalidation service and waits until
     * DetailLauncher.providersAdded is true, so the providers are ready when a widget is created.
     */
    @Before
    fun setUp() = WidgetHost.bindServices()

    /**
     * Runs after each test, even a failed one, closing the database and resetting the app's static
     * fields so the next test does not see this one's rows and flags.
     */
    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun emptyPlacedWidgetOpensMyWidgetsAndTheChosenOneIsPutOnIt() {
        // A photo widget the user made earlier.
        val picture = File(context.filesDir, "me.png").apply {
            // Writes a real 30×30 green PNG, so the stored path points at a readable image when
            // the widget is drawn.
            outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The row's only picture is that path; its third argument, 1, is the same number as the
        // size passed to openMyWidgets below.
        runBlocking { AppUtils.getDatabase().widgetDao().insertWidget(MyWidgetEntity("Widget_DIY_1_1", 0, 1, 800, 0, listOf(picture.path))) }

        val (id, cell) = openMyWidgets(WidgetSmallProvider::class.java, 1)
        // Tapping the cell starts WidgetInstallActivity as an update of the placed widget, as the
        // EXTRA_IS_UPDATE check shows.
        cell.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so a later call returns
        // the next one or null.
        val update = shadowOf(context).nextStartedActivity
        assertEquals(WidgetInstallActivity::class.java.name, update.component!!.className)
        assertTrue(update.getBooleanExtra("EXTRA_IS_UPDATE", false))

        // Built from the very intent the cell sent, so it carries the widget and the placed id;
        // setup runs create, start and resume.
        val install = Robolectric.buildActivity(WidgetInstallActivity::class.java, update).setup().visible().get()
        install.binding.unlockButton.performClick()
        assertTrue(install.isFinishing)
        // One stored picture becomes one flipper child; the redraw happens off the main thread,
        // hence the wait.
        WidgetHost.waitFor { WidgetHost.manager.getViewFor(id).findViewById<ViewFlipper>(R.id.widget_flipper)?.childCount == 1 }
        // single fails if the placed id has no row or more than one.
        val row = runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.single { it.appWidgetId == id }
        assertEquals("Widget_DIY_1_1", row.key)
        assertEquals(listOf(picture.path), row.picList)
    }

    @Test
    fun aPetWidgetCellShowsTheLayersItsStatusNames() {
        // A pet widget of another version of the app: its large entry's key names pet status "s1" as its third part.
        val key = "pet_01"
        // One size entry, size 3, the same size the large provider's list is asked for below.
        val sizes = listOf(WidgetDetailItem(key = "pet__cat__s1__3", type = 900, size = 3))
        // mkdirs first because the config folder may not exist yet; the file holds the WidgetItem
        // as Gson JSON.
        WidgetFiles.getConfigFile(context, key).apply { parentFile!!.mkdirs() }.writeText(Gson().toJson(WidgetItem(key = key, type = 900, list = sizes)))
        // Raw SQL with positional VALUES, so each statement must match its table's column count
        // and order; a changed schema makes these inserts fail.
        AppUtils.getDatabase().openHelper.writableDatabase.apply {
            // The status row's id 's1' is the third part of the size's key, and it names 'st' and
            // 'bg', the ids of the style and background rows below.
            execSQL("INSERT INTO petStatus VALUES ('s1', 'Tom', '', 'st', 'bg', 'st', 'bg', 'st', 'bg', 0, 0, 0, 1, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)")
            execSQL("INSERT INTO pet VALUES ('cat', 'Cat', 1, 7, 'cat.png', '', '')")
            execSQL("INSERT INTO petWidgetStyle VALUES ('st', 'Style', 0, 's.png', 'm.png', 'l.png')")
            execSQL("INSERT INTO petWidgetBackground VALUES ('bg', 'Back', 0, 's.png', 'm.png', 'l.png')")
        }
        runBlocking { AppUtils.getDatabase().widgetDao().insertWidget(MyWidgetEntity(key, 0, 3, 900)) }

        val icon = openMyWidgets(WidgetLargeProvider::class.java, 3).second.findViewById<ImageView>(R.id.img_icon)!!
        // Only a large cell whose status, pet, style and background rows were all found moves its icon in by 50 dp.
        val margin = DimensionUtils.toPixels(context, TypedValue.COMPLEX_UNIT_DIP, 50f).toInt()
        WidgetHost.waitFor { (icon.layoutParams as ViewGroup.MarginLayoutParams).topMargin == margin }
    }

    @Test
    fun myWidgetsWithoutAWidgetIdOpensTheHomeScreen() {
        // The intent has no widget id extra; building the activity alone makes it finish and start
        // MainActivity.
        val screen = Robolectric.buildActivity(MyWidgetsActivity::class.java, Intent(context, MyWidgetsActivity::class.java)).setup().get()
        assertTrue(screen.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** Taps an empty placed widget of [provider] and opens the My widgets screen of [size] that it starts: the widget's id and the list's first cell. */
    private fun openMyWidgets(provider: Class<out AppWidgetProvider>, size: Int): Pair<Int, View> {
        val id = WidgetHost.manager.createWidget(provider, R.layout.widget_default)
        // The provider draws off the main thread; widget_title exists only once that first draw
        // reaches the host view.
        WidgetHost.waitFor { WidgetHost.manager.getViewFor(id).findViewById<View>(R.id.widget_title) != null }
        WidgetHost.manager.getViewFor(id).performClick()
        // Polls until a matching intent is started, skipping others the tap produced.
        val configure = WidgetHost.startedActivity {
            // The default -1 never equals the sizes 1 or 3 used here, so an intent without the
            // size extra is skipped.
            it.component!!.className == MyWidgetsActivity::class.java.name && it.getIntExtra("com.themekit.lite.widgets.themes.widget.size", -1) == size
        }
        // visible() attaches the window so the RecyclerView can measure and lay out its cells.
        val list = Robolectric.buildActivity(MyWidgetsActivity::class.java, configure).setup().visible().get().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list fills after its data loads, so position 0 has no holder until then.
        WidgetHost.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        return id to list.findViewHolderForAdapterPosition(0)!!.itemView
    }
}
