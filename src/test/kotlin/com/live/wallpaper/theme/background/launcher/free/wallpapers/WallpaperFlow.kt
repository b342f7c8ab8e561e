package com.live.wallpaper.theme.background.launcher.free.wallpapers

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui2.ListFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wallpaper screens as a user reaches them: home screen, the Wallpapers tab, a card. */
object WallpaperFlow {
    /** Opens the home screen (past the privacy popup) and the Wallpapers tab. */
    fun openWallpaperTab(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        val main = ThemeFlow.open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        main.requireViewById<View>(R.id.tab_wall).performClick()
        // the tab sets its pager up a quarter second after its still/live switch settles
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return main
    }

    /** Taps the card at [position] of the wallpaper category [categoryKey]; returns the intent it starts. */
    fun tapCard(main: MainActivity, categoryKey: String, position: Int = 0): Intent {
        fun pages(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        fun page() = pages(main.supportFragmentManager).filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == categoryKey }
        TestServer.waitFor { page()?.recyclerView?.findViewHolderForAdapterPosition(position) != null }
        page()!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return nextStarted(main)
    }

    /** The next screen [activity] starts, letting time pass for an interstitial's wait first. */
    fun nextStarted(activity: android.app.Activity): Intent {
        TestServer.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).peekNextStartedActivity() != null
        }
        return shadowOf(activity).nextStartedActivity
    }
}
