package app.iconpack.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseViewHolder

/** The RecyclerView holder of a list row: the row's view and the [delegate] that binds it. */
class ItemViewHolder(view: View, val delegate: BaseViewHolder) : RecyclerView.ViewHolder(view) {
    // The adapters name the delegate in these ways too.
    val content: BaseViewHolder get() = delegate
    val clickObj: BaseViewHolder get() = delegate
    val itemHolder: BaseViewHolder get() = delegate
}

typealias DelegateViewHolder = ItemViewHolder
