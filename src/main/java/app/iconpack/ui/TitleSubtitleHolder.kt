/*
 * Holds a section header's title and subtitle TextViews. requireViewById makes construction throw
 * if the layout lacks either id, rather than leaving a null field.
 */
package app.iconpack.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Section Header ViewHolder：显示标题与副标题。
 */
class TitleSubtitleHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = androidx.core.view.ViewCompat.requireViewById(view, R.id.titleView)
    val subtitleView: TextView = androidx.core.view.ViewCompat.requireViewById(view, R.id.subtitleView)
}
