/*
 * Builds a guide page in code, with no layout. It is a vertical RecyclerView whose adapter turns
 * each GuideItem into either an ImageView or a white TextView. items must be assigned before the
 * view is created, because the adapter keeps the list it gets then.
 */
package app.ui2

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iconpack.ui.GuideItem
import app.iconpack.ui.GuideType

/** A guide page: its [items] in order, numbered titles, texts and images. */
class ItemListFragment : Fragment() {
    @JvmField
    var items: List<GuideItem> = emptyList()

    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = GuideAdapter(items)
        }
        return recyclerView
    }

    private class GuideAdapter(val items: List<GuideItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        /**
         * IMG items get view type 1 (image); every other type gets 0 (text).
         */
        override fun getItemViewType(position: Int) = if (items[position].type == GuideType.IMG) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 12dp converted to pixels, for example 36 px at density 3.
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
            val view = if (viewType == 1) ImageView(parent.context).apply { adjustViewBounds = true }
            else TextView(parent.context).apply { setTextColor(0xFFFFFFFF.toInt()) }
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setPadding(pad, pad, pad, pad)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            // The view kind follows getItemViewType, so an ImageView means an IMG item and only
            // its image is set.
            if (view is ImageView) {
                view.setImageResource(item.img)
                return
            }
            view as TextView
            // Colored text wins; otherwise the string resource is used, and 0 means no resource,
            // giving an empty string.
            val text: CharSequence = item.colorText ?: if (item.text != 0) view.context.getText(item.text) else ""
            // A positive titleNumber adds a prefix, so 2 and "Install" give "2. Install"; concat
            // keeps any spans of colorText.
            view.text = if (item.titleNumber > 0) android.text.TextUtils.concat("${item.titleNumber}. ", text) else text
            // TEXT items use normal weight; any other text type is bold.
            view.setTypeface(null, if (item.type == GuideType.TEXT) Typeface.NORMAL else Typeface.BOLD)
        }
    }
}
