package app.rows

import android.view.View
import android.widget.TextView
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

/** A row of the brightness panel (R.layout.item_details_row): its name and its on/off state. */
class RowBinding(val root: View, val label: TextView, val status: TextView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = RowBinding(root, j_2.l(R.id.row_label, root) as TextView, j_2.l(R.id.row_status, root) as TextView)
    }
}
