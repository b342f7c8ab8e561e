/*
 * Holds the manual widget guide's close button, tab row and pager, found under a LinearLayout
 * inflated with no parent. Only inflate does the lookups.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_widget_guide (how to add a widget by hand). */
class ActivityWidgetGuideBinding(val root: LinearLayout, val closeButton: TextView, val tabLayout: TabLayout, val pager: ViewPager2) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityWidgetGuideBinding {
            val root = inflater.inflate(R.layout.activity_widget_guide, null, false) as LinearLayout
            // Positional arguments follow the constructor's order. A missing id throws
            // IllegalArgumentException before the binding is returned.
            return ActivityWidgetGuideBinding(
                root,
                ViewCompat.requireViewById(root, R.id.closeButton),
                ViewCompat.requireViewById(root, R.id.tabLayout),
                ViewCompat.requireViewById(root, R.id.pager),
            )
        }
    }
}
