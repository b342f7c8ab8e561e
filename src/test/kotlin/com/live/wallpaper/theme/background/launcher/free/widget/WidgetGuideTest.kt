/*
 * When the launcher cannot pin widgets, unlocking in WidgetInstallActivity finishes it and opens
 * WidgetGuideActivity instead. The test builds the guide from that intent and reads its two tabs'
 * names. It counts the first page's rows, switches to the second page to read its third row, and
 * closes the guide.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ItemListFragment
import app.weather.DetailLauncher
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetGuideTest {
    private val context = WidgetHost.context

    @Before
    fun setUp() = WidgetHost.bindServices()

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun launcherThatCantPinGetsTheGuideToAddingTheWidgetByHand() {
        // Without pin support, the install screen cannot ask the launcher to place the widget.
        WidgetHost.manager.setRequestPinAppWidgetSupported(false)
        val intent = Intent(context, WidgetInstallActivity::class.java)
            .putExtra("EXTRA_MyWidgetEntity", MyWidgetEntity("photo_03", 0, 1, DetailLauncher.TYPE_PHOTO))
        val install = Robolectric.buildActivity(WidgetInstallActivity::class.java, intent).setup().visible().get()
        install.binding.unlockButton.performClick()
        assertTrue(install.isFinishing)
        val opened = shadowOf(install).nextStartedActivity
        assertEquals(WidgetGuideActivity::class.java.name, opened.component!!.className)

        val guide = Robolectric.buildActivity(WidgetGuideActivity::class.java, opened).setup().visible().get()
        val tabs = guide.findViewById<TabLayout>(R.id.tabLayout)!!
        // Names are read from each tab's custom view, not from the tab's own text.
        assertEquals(listOf("Add a widget", "Change a widget"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tv_tab_name)!!.text.toString() })
        // The page fragments are added after setup, so the test waits for them.
        WidgetHost.waitFor { guide.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().isNotEmpty() }
        val page = guide.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().first()
        assertEquals(10, (page.view as RecyclerView).adapter!!.itemCount)
        // The second page's step reads as one sentence.
        tabs.getTabAt(1)!!.select()
        // Searches every attached ItemListFragment, since both pages may be attached. It returns a
        // third-row text only if it starts with "2. Tap", and null otherwise.
        fun step() = guide.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().firstNotNullOfOrNull {
            ((it.view as? RecyclerView)?.findViewHolderForAdapterPosition(2)?.itemView as? android.widget.TextView)?.text?.toString()?.takeIf { text -> text.startsWith("2. Tap") }
        }
        WidgetHost.waitFor { step() != null }
        assertEquals("2. Tap Edit or Customize", step())
        guide.binding.closeButton.performClick()
        // The close button finishes the guide.
        assertTrue(guide.isFinishing)
    }
}
