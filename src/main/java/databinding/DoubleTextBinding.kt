/*
 * Inflates the test report layout straight into the given parent and binds its two texts, using
 * the parent itself as the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.view_test_report, merged into its parent. */
class DoubleTextBinding(val root: ViewGroup, val first: TextView, val second: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): DoubleTextBinding {
            // Attaching makes the new children part of parent, which is where the lookups below
            // search for them.
            inflater.inflate(R.layout.view_test_report, parent, true)
            return DoubleTextBinding(parent, ViewCompat.requireViewById(parent, R.id.first), ViewCompat.requireViewById(parent, R.id.second))
        }
    }
}
