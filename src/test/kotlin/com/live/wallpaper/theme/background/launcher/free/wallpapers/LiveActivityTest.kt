/*
 * Follows a live wallpaper from the Wallpapers tab to the running wallpaper service. After
 * switching the tab to live wallpapers and tapping the ocean card, the test unlocks the locked
 * panel with an ad, downloads the video package and expects an intent to the system's live
 * wallpaper picker naming LiveWallpaperService. Once the picker answers OK, the chosen storage key
 * is saved in the liveWallpaper preferences. The service's engine, given a surface and made
 * visible, then plays that video through its renderer, which requires the video path to be
 * registered with Robolectric's media player shadow first.
 */
package com.live.wallpaper.theme.background.launcher.free.wallpapers

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.handlers.WallpaperEngine
import com.elbelix.plugin.live.wallpaper.video.LiveWallpaperService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import storage.ResFileHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveActivityTest {
    @Test
    fun liveWallpaperUnlocksByAdDownloadsItsVideoAndPlaysInTheAppsWallpaperService() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val main = WallpaperFlow.openWallpaperTab()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            main.requireViewById<View>(R.id.switch_view).performClick()
            // The switch brings up the live categories, and the pager is set up after a short
            // delay, so 300 ms of looper time pass before a card is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val intent = WallpaperFlow.tapCard(main, "live_wallpaper_ocean")
            val brief = intent.getSerializableExtra("EXTRA_LIVE") as SourceBrief
            val live = ThemeFlow.open(LiveActivity::class.java, intent)
            assertEquals(View.VISIBLE, live.binding.lockedPanel.visibility)

            live.binding.watermarkButton.performClick()
            TestServer.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                live.binding.unlockedPanel.visibility == View.VISIBLE
            }
            // Drains every activity started for a result during the ad unlock, so that the next
            // one peeked is the picker.
            while (shadowOf(live).nextStartedActivityForResult != null) Unit
            live.binding.editButton.performClick()
            // The picker is expected only after the download, so its appearance is the point at
            // which the zip request and the video file are checked.
            TestServer.waitFor { shadowOf(live).peekNextStartedActivityForResult() != null }
            assertTrue(server.requests.any { it.path == "package/${brief.key}.zip" })
            val video = ResFileHelper.getFile(live, brief.storageKey!!)
            assertTrue(video.isFile)
            val picker = shadowOf(live).nextStartedActivityForResult
            assertEquals(992, picker.requestCode)
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.action)
            val component = picker.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!
            assertEquals(LiveWallpaperService::class.java.name, component.className)

            // the system's picker sets it and answers
            shadowOf(live).receiveResult(picker.intent, Activity.RESULT_OK, null)
            val prefs = live.getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE)
            assertEquals(brief.storageKey, prefs.getString("wallpaper", null))

            // the system runs the app's wallpaper service on its surface
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(1000, 0))
            val service = Robolectric.setupService(LiveWallpaperService::class.java)
            val engine = service.onCreateEngine() as WallpaperEngine
            // The engine is driven in the order the system uses: create, surface created, then
            // visible.
            engine.onCreate(null)
            engine.onSurfaceCreated(SurfaceView(RuntimeEnvironment.getApplication()).holder)
            engine.onVisibilityChanged(true)
            TestServer.waitFor { engine.renderer?.mediaPlayer?.isPlaying == true }
            assertEquals(brief.storageKey, engine.renderer!!.currentKey)
            engine.onDestroy()
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
