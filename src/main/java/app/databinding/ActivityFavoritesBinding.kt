package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.fragment_icon_diy: the DIY icon pack's app rows, its select-all label, a progress and the save button. */
class ActivityFavoritesBinding(
    private val root: View,
    val label: TextView,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val installButton: TextView,
) {
    /** The save button, as the editor's screen names it. */
    val tvSave: TextView get() = installButton

    fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ActivityFavoritesBinding {
            val root = inflater.inflate(R.layout.fragment_icon_diy, parent, false)
            if (attach) parent?.addView(root)
            return ActivityFavoritesBinding(
                root,
                ViewCompat.requireViewById(root, R.id.label),
                ViewCompat.requireViewById(root, R.id.recyclerView),
                ViewCompat.requireViewById(root, R.id.progressBar),
                ViewCompat.requireViewById(root, R.id.installButton),
            )
        }
    }
}
