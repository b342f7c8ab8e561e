package com.live.wallpaper.theme.background.launcher.free.widget

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyWidgetsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyWidgetsTest {
    private val context = WidgetHost.context

    @Before
    fun setUp() = WidgetHost.bindServices()

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun emptyPlacedWidgetOpensMyWidgetsAndTheChosenOneIsPutOnIt() {
        // A photo widget the user made earlier.
        val picture = File(context.filesDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        runBlocking { AppUtils.getDatabase().widgetDao().insertWidget(MyWidgetEntity("Widget_DIY_1_1", 0, 1, 800, 0, listOf(picture.path))) }

        val id = WidgetHost.manager.createWidget(WidgetSmallProvider::class.java, R.layout.widget_default)
        WidgetHost.waitFor { WidgetHost.manager.getViewFor(id).findViewById<android.view.View>(R.id.widget_title) != null }
        WidgetHost.manager.getViewFor(id).performClick()
        val configure = WidgetHost.startedActivity {
            it.component!!.className == MyWidgetsActivity::class.java.name && it.getIntExtra("com.themekit.lite.widgets.themes.widget.size", -1) == 1
        }

        val screen = Robolectric.buildActivity(MyWidgetsActivity::class.java, configure).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        WidgetHost.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val update = shadowOf(screen).nextStartedActivity
        assertEquals(WidgetInstallActivity::class.java.name, update.component!!.className)
        assertTrue(update.getBooleanExtra("EXTRA_IS_UPDATE", false))

        val install = Robolectric.buildActivity(WidgetInstallActivity::class.java, update).setup().visible().get()
        install.binding.unlockButton.performClick()
        assertTrue(install.isFinishing)
        WidgetHost.waitFor { WidgetHost.manager.getViewFor(id).findViewById<ViewFlipper>(R.id.widget_flipper)?.childCount == 1 }
        val row = runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.single { it.appWidgetId == id }
        assertEquals("Widget_DIY_1_1", row.key)
        assertEquals(listOf(picture.path), row.picList)
    }

    @Test
    fun myWidgetsWithoutAWidgetIdOpensTheHomeScreen() {
        val screen = Robolectric.buildActivity(MyWidgetsActivity::class.java, Intent(context, MyWidgetsActivity::class.java)).setup().get()
        assertTrue(screen.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
