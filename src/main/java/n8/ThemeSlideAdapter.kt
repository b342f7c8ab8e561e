/*
 * Pages are driven by count, which the screen sets. Each position reads its picture from
 * ThemeSlideActivity's static sourceBriefs list.
 */
package n8

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeSlideActivity

/** The theme slide screen's pages: the preview picture of each theme (or icon pack) in its list. */
class ThemeSlideAdapter(private val activity: ThemeSlideActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var type: String = "THEME"
    var eventKey: String = ""
    var count: Int = 0

    /**
     * count is not tied to sourceBriefs' size, so positions past the list's end bind nothing.
     */
    override fun getItemCount(): Int = count

    /**
     * Each page is a bare full-size, centre-cropped ImageView, so the holder needs no fields of
     * its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing list or a position past its end returns early, leaving the view as it was.
        val source = ThemeSlideActivity.sourceBriefs?.getOrNull(position) ?: return
        // The preview is used, or the thumbnail when the preview is null. The load is tied to the
        // activity's lifecycle.
        Glide.with(activity).load(source.preview ?: source.thumb).into(holder.itemView as ImageView)
    }
}
