package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

/** A row of the network panel (R.layout.item_control_row): its name, its state and its switch. */
class ControlRowBinding(val root: View, val titleText: TextView, val stateText: TextView, val toggleView: ImageView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ControlRowBinding(
            root, j_2.l(R.id.row_title, root) as TextView, j_2.l(R.id.row_state, root) as TextView,
            j_2.l(R.id.row_toggle, root) as ImageView,
        )
    }
}
