package app.inspector

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickCallback

/** The inspector's list of rows ([differ]); a row's tap tells [onItemClick] its id (SwitchClickListener kinds 4 to 6). */
abstract class ExpandableAdapter<T : Any>(diff: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val differ = AsyncListDiffer(this, diff)
    var onItemClick: ItemClickCallback? = null

    fun getItem(position: Int): T = differ.currentList[position]

    override fun getItemCount() = differ.currentList.size
}

/** A row of the inspector's list. */
open class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

/** A value row of the inspector ([binding]'s views). */
open class ItemViewHolder<K, V>(val binding: Row) : RecyclerView.ViewHolder(binding.root) {
    /** The row's views: the value shown. */
    class Row(val root: View, val valueText: TextView)
}
