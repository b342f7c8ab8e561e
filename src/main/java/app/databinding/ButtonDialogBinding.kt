package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.fragment_widget_themes (My widgets of one size). */
class ButtonDialogBinding(val root: RecyclerView, val recyclerView: RecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonDialogBinding {
            val root = inflater.inflate(R.layout.fragment_widget_themes, parent, attachToParent) as RecyclerView
            return ButtonDialogBinding(root, ViewCompat.requireViewById(root, R.id.recyclerView))
        }
    }
}
