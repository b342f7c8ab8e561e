/*
 * Checks that a favourited widget can be reopened from the favourites list. The test opens
 * MainActivity on the clock widget category and likes the first widget through FavoriteModel. It
 * then goes through the menu, settings and favourites and taps that widget's row. The preview
 * dialog's install button first downloads the widget and, once it is visible again, starts
 * WidgetInstallActivity with a MyWidgetEntity whose key matches the liked brief. WidgetHost
 * supplies the context and services and releases them after each test.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads3.WidgetPreviewDialog
import app.ui2.ListFragment
import app.viewmodel.FavoriteModel
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FavoritesActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import fragments.BaseTabFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoriteWidgetTest {
    private val context = WidgetHost.context

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun aFavouriteWidgetOpensItsPreviewWhoseAddOpensTheInstallScreen() {
        // Marks the privacy popup as not to be shown, as WallpaperFlow does, before the main
        // screen is built.
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        WidgetHost.bindServices()
        val server = TestServer.start()
        try {
            // The type and categorykey extras open the main screen directly on the widget_clock
            // category.
            val intent = Intent(context, MainActivity::class.java).putExtra("type", "widget").putExtra("categorykey", "widget_clock")
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
            fun page() = main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == "widget_clock" }
            TestServer.waitFor { page()?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
            val brief = page()!!.pagingAdapter().items[0] as SourceBrief
            // runBlocking waits until the like is stored, before the favourites screen is reached.
            runBlocking { FavoriteModel(context as Application).likeSource(main, brief) }

            (main.tabFragments.values.single { it.isAdded && !it.isHidden } as BaseTabFragment).binding.menuButton.performClick()
            // The menu button belongs to the single tab fragment that is added and not hidden;
            // single throws unless exactly one matches, and the menu tap's start intent builds the
            // settings screen.
            val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            settings.binding.favoritesRow.performClick()
            val favorites = Robolectric.buildActivity(FavoritesActivity::class.java, shadowOf(settings).nextStartedActivity).setup().visible().get()
            val rows = favorites.requireViewById<RecyclerView>(R.id.favorites_list)
            TestServer.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
            // Each favourites row holds a nested category list, so holders are awaited at both
            // levels.
            val items = rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<RecyclerView>(R.id.rv_category)
            TestServer.waitFor { items.findViewHolderForAdapterPosition(0) != null }
            items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            // The preview downloads the widget; its Add hands it to the install screen.
            val dialog = ShadowDialog.getLatestDialog() as WidgetPreviewDialog
            val install = dialog.findViewById<View>(R.id.tvInstall)!!
            // The first tap starts the download; the button is expected to be visible again when
            // it ends, and the second tap installs.
            install.performClick()
            TestServer.waitFor { install.visibility == View.VISIBLE }
            install.performClick()
            // The install screen is started from the favourites activity, which hosts the dialog.
            val opened = shadowOf(favorites).nextStartedActivity
            assertEquals(WidgetInstallActivity::class.java.name, opened.component!!.className)
            assertEquals(brief.key, (opened.getSerializableExtra("EXTRA_MyWidgetEntity") as MyWidgetEntity).key)
        } finally {
            server.stop()
        }
    }
}
