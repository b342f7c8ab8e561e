package app.ads3

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import storage.WidgetFiles
import java.io.File

/**
 * The pages of a widget preview, one per size: the unpacked package's previews when [item] is
 * known, else the listed [brief]'s preview image.
 */
class WidgetPagerAdapter(private val brief: SourceBrief?, private val item: WidgetItem?) :
    RecyclerView.Adapter<WidgetPagerAdapter.Page>() {

    class Page(val image: ImageView) : RecyclerView.ViewHolder(image)

    private val previews: List<Any?> = item?.list?.takeIf { it.isNotEmpty() }?.map { it.preview }
        ?: listOf(brief?.preview ?: brief?.thumb)

    override fun getItemCount(): Int = previews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return Page(image)
    }

    override fun onBindViewHolder(holder: Page, position: Int) {
        val preview = previews[position]
        // A package's preview is a file name in its folder; a listed one is a URL.
        val key = item?.key ?: brief?.storageKey
        val source: Any? = if (preview is String && !preview.contains("://") && key != null) {
            File(WidgetFiles.getWidgetDir(holder.image.context, key), preview)
        } else preview
        Glide.with(holder.image).load(source).into(holder.image)
    }
}
