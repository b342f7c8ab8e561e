/*
 * Lists the DIY editor's shape or colour choices. setItems swaps in a copy of the list and redraws
 * every row. Each row's view type is its item's type: type 1 builds an ItemBinder of kind 10, any
 * other type one of DIY_SOURCE_ITEM. A tap reports the row's current position to onItemClick.
 */
package app.ui2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemBinder
import com.live.wallpaper.theme.background.launcher.free.model.TeldeRioMode

/** The DIY editor's row of choices: shapes (type 1) or colours (type 2); a tap goes to [onItemClick]. */
class BaseItemAdapter : RecyclerView.Adapter<BaseItemAdapter.Holder>() {
    class Holder(val row: ItemBinder, parent: ViewGroup) : RecyclerView.ViewHolder(row.createView(parent))

    var items: List<TeldeRioMode> = emptyList()
        private set

    var onItemClick: ((Int) -> Unit)? = null

    fun setItems(list: List<TeldeRioMode>) {
        // The copy keeps later changes to the caller's list out of items until setItems is called
        // again.
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemBinder(if (viewType == 1) 10 else ItemBinder.DIY_SOURCE_ITEM), parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.row.bindData(position, items[position])
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind. It is NO_POSITION
            // while the row is being removed, and then the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick?.invoke(at)
        }
    }
}
