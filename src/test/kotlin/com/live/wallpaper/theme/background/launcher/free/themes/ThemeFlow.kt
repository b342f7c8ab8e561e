package com.live.wallpaper.theme.background.launcher.free.themes

import android.app.Activity
import android.content.ComponentName
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import android.content.Context
import android.content.Intent
import app.ui2.ListFragment
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The theme screens as a user reaches them: home screen, a category's first card, and on. */
object ThemeFlow {
    /** The host's side of the database's bindService (Room's invalidation service); a fresh database. */
    @OptIn(ExperimentalRoomApi::class)
    fun bindDatabaseService() {
        closeDatabase()
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, MultiInstanceInvalidationService::class.java), service.onBind(Intent()))
    }

    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Destroys the screens a test opened and closes the app's database, so the next test starts clean. */
    fun closeDatabase() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        AppDataBase.instance?.close()
        AppDataBase.instance = null
    }

    /** Taps the card at [position] of the home category [categoryKey]; returns the intent it starts. */
    fun tapFirstCard(categoryKey: String = "theme_cute", position: Int = 0): Intent {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        val main = open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        // The category's home tab, as the user picks it in the bottom bar.
        val tab = main.resources.getIdentifier("tab_" + categoryKey.substringBefore("_"), "id", main.packageName)
        if (tab != 0) main.findViewById<android.view.View>(tab)?.performClick()
        fun page() = main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == categoryKey }
        // The user scrolls down to a card below the first screen.
        TestServer.waitFor { page()?.recyclerView?.apply { scrollToPosition(position) }?.findViewHolderForAdapterPosition(position) != null }
        page()!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return nextStarted(main)
    }

    /**
     * The next of the app's screens that [activity] starts; ads and their waits run on the way
     * (simulated time). System screens (a permission request) are passed over.
     */
    fun nextStarted(activity: Activity): Intent {
        repeat(200) {
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(5)
        }
        throw AssertionError("no screen started")
    }

    /** The install screen of the theme card at [position] of the first theme category, as its preview opens it. */
    fun openInstaller(position: Int = 0): com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity {
        val preview = open(com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity::class.java, tapFirstCard(position = position))
        preview.requireViewById<android.view.View>(com.live.wallpaper.theme.background.launcher.free.R.id.btnTop).performClick()
        val install = open(com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity::class.java, nextStarted(preview))
        TestServer.waitFor { install.binding.progressBar.visibility == android.view.View.GONE }
        return install
    }

    /** Starts the activity [intent] names, as the system would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().visible().get()
}
