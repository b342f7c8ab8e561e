/*
 * Inflates the widget-themes layout and wraps its root frame, list and empty-state text in one
 * holder, so callers reach the views without looking them up themselves.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.fragment_widget_themes (My widgets of one size). */
class ButtonDialogBinding(val root: FrameLayout, val recyclerView: RecyclerView, val emptyText: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonDialogBinding {
            // The layout is inflated unattached and the root is added only when asked; with a null
            // parent and attachToParent true, the add is skipped rather than failing.
            val root = inflater.inflate(R.layout.fragment_widget_themes, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // requireViewById throws if either id is missing from the layout, so a renamed id
            // fails at inflation.
            return ButtonDialogBinding(root, ViewCompat.requireViewById(root, R.id.recyclerView), ViewCompat.requireViewById(root, R.id.emptyText))
        }
    }
}
