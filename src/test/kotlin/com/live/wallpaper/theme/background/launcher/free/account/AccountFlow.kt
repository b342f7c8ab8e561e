package com.live.wallpaper.theme.background.launcher.free.account

import android.content.Intent
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import contentserver.ContentServer
import fragments.BaseTabFragment
import org.robolectric.RuntimeEnvironment

/** The account screens' tests: the app with its content server and a fresh database, from the home screen. */
object AccountFlow {
    var server: ContentServer? = null

    fun setUp() {
        server = TestServer.start()
        ThemeFlow.bindDatabaseService()
    }

    /** Closes what a test opened; Glide's images go too, so that the next test asks the server again. */
    fun tearDown() {
        ThemeFlow.closeDatabase()
        server?.stop()
        Glide.tearDown()
    }

    /** The home screen, as the start opens it. */
    fun openMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity =
        ThemeFlow.open(MainActivity::class.java, intent)

    /** The home tab that shows. */
    fun shownTab(main: MainActivity): BaseTabFragment =
        main.tabFragments.values.single { it.isAdded && !it.isHidden } as BaseTabFragment
}
