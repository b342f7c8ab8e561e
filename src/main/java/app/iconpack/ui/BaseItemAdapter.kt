package app.iconpack.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.clicks.CallbackDispatcher
import app.ui.base.BaseViewHolder
import app.ui.base.OnItemLongClickListener

/**
 * Subclasses supply one BaseViewHolder delegate per view type. The adapter wraps each delegate in
 * a DelegateViewHolder and binds items to it by position.
 */
abstract class BaseItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: Any? = null

    val items = ArrayList<Any>()

    var selectionHandler: CallbackDispatcher? = null

    open fun onItemSelected(position: Int) {}

    /** Told the position of a clicked row, unless a subclass handles the click itself. */
    var itemClickListener: ((position: Int) -> Unit)? = null

    open fun onItemClick(position: Int) {
        itemClickListener?.invoke(position)
    }

    /** The click listener, as the AI screen's style list names it. */
    var onItemClick: ((position: Int) -> Unit)?
        get() = itemClickListener
        set(value) { itemClickListener = value }

    /** The rows, as the AI screen's style list and the search rows set them. */
    fun setData(list: List<Any>?) = setItems(list)

    // Subclasses supply the row delegate under one of these names.
    open fun createDelegate(viewType: Int): BaseViewHolder = createHolder(viewType)
    open fun createHolder(viewType: Int): BaseViewHolder = createViewHolder(viewType)
    open fun createViewHolder(viewType: Int): BaseViewHolder = createItemHolder(viewType)
    open fun createItemHolder(position: Int): BaseViewHolder = createPage(position)
    open fun createPage(position: Int): BaseViewHolder = throw IllegalStateException("no row for view type $position")

    /**
     * A null list leaves the adapter empty. Entries are copied into items, so later changes to the
     * passed list do not reach the adapter.
     */
    open fun setItems(list: List<Any>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }


    /** Sets [listener] (a subclass names what it tells it). */
    fun attachListener(listener: Any?) {
        this.listener = listener
    }

    /** [callback] is told of each row tap. */
    fun attachCallback(callback: listener.OnItemClickListener) {
        itemClickListener = { callback.onItemClicked(it) }
    }

    /** setItems, as the upload lists name it (null entries dropped). */
    open fun submitList(list: List<Any?>?) = setItems(list?.filterNotNull())

    /** Appends [list]; the caller tells the adapter which range was inserted. */
    fun addAll(list: List<Any>) {
        items.addAll(list)
    }

    /** Selects or unselects the row at [position] in a list's selection mode; lists without one ignore it. */
    open fun toggleItemSelection(position: Int) {}

    final override fun getItemCount(): Int = items.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = createDelegate(viewType)
        val v = delegate.createView(parent)
        return DelegateViewHolder(v, delegate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DelegateViewHolder) {
            val item = items[position]
            val delegate = holder.delegate
            delegate.bindData(position, item)
            // Both listeners capture the position at bind time. They are replaced on every bind.
            holder.itemView.setOnClickListener(ItemClickListener(delegate, this, position, 0))
            holder.itemView.setOnLongClickListener(OnItemLongClickListener(this, position, 1))
        } else {
            // Holders from onCreateViewHolder are always DelegateViewHolder, so only holders built
            // elsewhere reach this branch.
            throw IllegalArgumentException("The ViewHolder item must extend BaseViewHolder")
        }
    }

}
