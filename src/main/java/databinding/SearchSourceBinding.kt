/*
 * Inflates the widgets tab, with its list, progress bar and empty-state image and text, and binds
 * those four views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.fragment_theme_widgets: the theme install screen's widgets tab (list, loading, empty). */
class SearchSourceBinding(
    val root: FrameLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val imageView: ImageView,
    val textView: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SearchSourceBinding {
            // Passing parent with attach false lets parent build LayoutParams from the root's
            // layout_ attributes without adding the root yet.
            val root = inflater.inflate(R.layout.fragment_theme_widgets, parent, false) as FrameLayout
            // With attach true the root is added as parent's last child. A null parent quietly
            // skips the add.
            if (attach) parent?.addView(root)
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            return SearchSourceBinding(root, find(R.id.widget_list), find(R.id.widget_progress), find(R.id.widget_empty_image), find(R.id.widget_empty_text))
        }
    }
}
