/*
 * Runs the picker dialog on Robolectric: it shows the dialog over a bare AppCompat activity, puts
 * one app into the shared list and taps it, then checks that the package is saved under
 * MUSIC_OPEN_APP and that the dialog has closed.
 */
package app.ads3

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.iconpack.ui.AppListAdapter
import apps.AppInfo
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.ThemeLiveDataHolder

@RunWith(RobolectricTestRunner::class)
class MusicAppPickerTest {

    // The app list is shared by the pickers: later tests start without one.
    @After
    fun tearDown() { ThemeLiveDataHolder.instance = null }

    @Test
    fun tappedAppIsSavedAsTheMusicWidgetsPlayerAndThePickerCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val dialog = AdDialogView(activity, activity)
        dialog.show()
        // Runs the main thread's pending work so that the dialog's setup at show time is done
        // before its views are read.
        ShadowLooper.idleMainLooper()
        val binding = dialog.getMainBinding()
        // Robolectric's default network counts as connected: the list shows.
        assertEquals(View.VISIBLE, (binding.contentLayout as ConstraintLayout).visibility)

        // setValue on the main thread reaches the dialog's active observer at once, so the adapter
        // holds the row before the count is checked.
        ThemeLiveDataHolder.instance!!.apps.value = listOf(AppInfo("com.example.player", "Player"))
        val adapter = dialog.adapter.value as AppListAdapter
        assertEquals(1, adapter.itemCount)

        // Taps the only row as a user would; the picker should save that package and then dismiss
        // itself.
        adapter.itemClickListener!!.onItemClick(0)
        val prefs = activity.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
        assertEquals("com.example.player", prefs.getString("MUSIC_OPEN_APP", ""))
        assertFalse(dialog.isShowing)
        dialog.observeAdState()
    }
}
