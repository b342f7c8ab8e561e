/*
 * Binds the countdown widget editor's views as properties when built from the inflated root. The
 * three preview sizes are grouped. ContentViews holds size 1's day, festival and remaining texts.
 * Two GridViews hold the title and the day and remaining columns of the bigger previews, and each
 * searches only inside its own container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_widget_edit, the countdown widget editor (WidgetEditActivity). */
class WidgetEditBinding(val root: LinearLayout) {
    /**
     * Throws if the id is absent. The requested type follows the property's declared type.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)

    /** The size 1 preview's texts. */
    class ContentViews(root: View) {
        val dayText: TextView = ViewCompat.requireViewById(root, R.id.dayText)
        val festivalText: TextView = ViewCompat.requireViewById(root, R.id.festivalText)
        val remainText: TextView = ViewCompat.requireViewById(root, R.id.remainText)
    }

    /** A bigger size's preview (R.layout.widget_edit_grid): the title, and days, hours, minutes. */
    class GridViews(root: View) {
        /**
         * Both grids carry the same ids. Searching inside the passed container, rather than the
         * whole screen, keeps week_grid2 and week_grid3 apart.
         */
        val title: TextView = ViewCompat.requireViewById(root, R.id.title)
        val day1: TextView = ViewCompat.requireViewById(root, R.id.day1)
        val day2: TextView = ViewCompat.requireViewById(root, R.id.day2)
        val day3: TextView = ViewCompat.requireViewById(root, R.id.day3)
        val remain1: TextView = ViewCompat.requireViewById(root, R.id.remain1)
        val remain2: TextView = ViewCompat.requireViewById(root, R.id.remain2)
        val remain3: TextView = ViewCompat.requireViewById(root, R.id.remain3)
    }

    val button: ImageView = find(R.id.button)
    /**
     * Finds the size 1 container first, then the three texts inside it, all during construction.
     */
    val contentBinding = ContentViews(find(R.id.content_size1))
    val weekGrid2 = GridViews(find(R.id.week_grid2))
    val weekGrid3 = GridViews(find(R.id.week_grid3))
    val editText: EditText = find(R.id.editText)
    val dateText: TextView = find(R.id.dateText)
    val clickText: TextView = find(R.id.clickText)
    val actionText: TextView = find(R.id.actionText)
    val recyclerView: RecyclerView = find(R.id.recyclerView)
    val confirmButton: Button = find(R.id.confirmButton)
    val appOpenAd: AdNewMediumBannerView = find(R.id.appOpenAd)

    companion object {
        // No parent is given, and the root must be a LinearLayout or the cast throws.
        fun inflate(inflater: LayoutInflater) =
            WidgetEditBinding(inflater.inflate(R.layout.activity_widget_edit, null, false) as LinearLayout)
    }
}
