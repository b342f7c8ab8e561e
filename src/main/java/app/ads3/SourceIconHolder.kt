package app.ads3

import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/** A row of R.layout.item_source_icon: three image slots, one of which shows. */
class SourceIconHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = ViewCompat.requireViewById(view, R.id.icon)
    val img1: ImageView = ViewCompat.requireViewById(view, R.id.img1)
    val img2: ImageView = ViewCompat.requireViewById(view, R.id.img2)
}
