/*
 * Checks that GridDialogFragment builds its grid from the category list of the ViewPager2 handed
 * to it, and that a click on the backdrop view dismisses it. Two categories in the pager's adapter
 * must give a grid of two items.
 */
package app.ui2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.iconpack.ui.CategoryPagerAdapter
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GridDialogFragmentTest {

    @Test
    fun listsThePagersCategoriesAndClosesOnTheBackdrop() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = ViewPager2(activity)
        pager.adapter = CategoryPagerAdapter(activity, SourceType.THEME, false).apply {
            categories = listOf(CategoryInfo("a", "Animals"), CategoryInfo("c", "Cars"))
        }
        val dialog = GridDialogFragment()
        dialog.viewPager = pager
        dialog.showNow(activity.supportFragmentManager, "grid")
        // itemCount is read right after showNow, so the grid must already be filled when the
        // dialog has been shown.
        assertEquals(2, dialog.binding.recyclerView.let { it as androidx.recyclerview.widget.RecyclerView }.adapter!!.itemCount)

        dialog.binding.secondView!!.performClick()
        // The looper is idled so any dismissal work posted by the click has run before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
