package app.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.item_category: a section's header (its title and "more") over a horizontal list. */
class CategoryBinding(val root: View, val header: View, val title: TextView, val recyclerView: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(view: View): CategoryBinding = CategoryBinding(
            view,
            ViewCompat.requireViewById(view, R.id.header),
            ViewCompat.requireViewById(view, R.id.title),
            ViewCompat.requireViewById(view, R.id.rv_category),
        )
    }
}
