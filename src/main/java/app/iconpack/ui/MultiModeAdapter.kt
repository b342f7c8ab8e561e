/*
 * A RecyclerView adapter whose mode is fixed by its constructor. Given a list, it is in mode 0 and
 * renders each FAQItem into a TitleSubtitleHolder. With no arguments, it is in mode 1 over three
 * empty-string slots, and each slot is a SourceIconHolder that shows just one of its three image
 * views. onCreateViewHolder and onBindViewHolder both branch on mode, so a holder is always bound
 * with the data shape it was created for.
 */
package app.iconpack.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads3.SourceIconHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import com.mbridge.msdk.advanced.signal.c_2

class MultiModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 两种列表
     * 0 为 title-subtitle 的 FAQ 列表
     * 1 为三张图片的列表
     */
    val mode: Int
    /**
     * In mode 1 this always has three entries, so positions run 0 to 2.
     */
    val items : List<Any>

    constructor(list: List<Any>) : super() {
        mode = 0
        items = list
    }

    constructor() : super() {
        mode = 1
        items = mutableListOf("", "", "")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // In mode 1 the view type is the position, so each of the three slots gets its own holder
        // pool. Mode 0 uses the default type for every row.
        return if (0 == mode) super.getItemViewType(position) else position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var layoutId = if (0 == mode) R.layout.item_title_subtitle else R.layout.item_source_icon
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return if (0 == mode) TitleSubtitleHolder(view) else SourceIconHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = items
        if (0 == mode) {
            // The cast matches because onCreateViewHolder built a TitleSubtitleHolder under the
            // same mode.
            holder as TitleSubtitleHolder

            val info = list[position] as FAQItem
            holder.titleView.text = info.question
            holder.subtitleView.text = info.answer
        } else {
            holder as SourceIconHolder

            val url = list[position] as String
            // Only the view for this position stays visible: 0 shows icon, 1 shows img1 and 2
            // shows img2.
            holder.icon.visibility = if (position == 0) View.VISIBLE else View.GONE
            holder.img1.visibility = if (position == 1) View.VISIBLE else View.GONE
            holder.img2.visibility = if (position == 2) View.VISIBLE else View.GONE

            val imageView = when(position) {
                0 -> holder.icon
                1 -> holder.img1
                else -> holder.img2
            }

            // Position 1 falls back to bg_demo_1, and positions 0 and 2 fall back to bg_demo_2.
            val defaultImage = if (1 == position) R.drawable.bg_demo_1 else R.drawable.bg_demo_2

            // Any of the holder's views gives the same context, so img2 serves every position.
            val context = holder.img2.getContext()
            val cornerSize = c_2.n(context,
                TypedValue.COMPLEX_UNIT_DIP, 10).toInt()
            // An empty url, as the no-argument constructor supplies, loads the bundled demo. Any
            // other url loads remotely with a placeholder shown first. Both paths use the same
            // crop and corners.
            if (url.isEmpty()) {
                Glide.with(imageView)
                    .load(defaultImage)
                    .transform(CenterCrop(), RoundedCorners(cornerSize))
                    .into(imageView)
            } else {
                Glide.with(imageView)
                    .load(url)
                    .placeholder(R.drawable.ic_bundle_placeholder)
                    .transform(CenterCrop(), RoundedCorners(cornerSize))
                    .into(imageView)
            }
        }
    }
}
