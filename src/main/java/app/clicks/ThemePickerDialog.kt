/*
 * Adapts a list of image URLs to pages; assigning items does not notify the adapter, so the caller
 * must.
 */
package app.clicks

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The preview pages of a theme: one full-size image each, loaded from its URL. */
class ThemePickerDialog(private val activity: Activity) : RecyclerView.Adapter<ThemePickerDialog.PageHolder>() {
    var items: List<String> = emptyList()
    var callbacks: app.dispatch.ThemeCallbacks? = null

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * Each page is a bare ImageView that fills its parent, so a page is as large as the list it
     * sits in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Loading into the holder's view replaces any earlier request for that recycled view, and
        // ties it to the activity's lifecycle.
        Glide.with(activity).load(items[position]).into(holder.image)
    }

    override fun getItemCount(): Int = items.size
}
