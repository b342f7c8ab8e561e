package app.iconpack.ui

import android.view.View
import app.ui.base.BaseViewHolder

/** A list row's click: hands the row's position to its adapter. */
class ItemClickListener(val delegate: BaseViewHolder, val adapter: BaseItemAdapter, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick(position)
    }
}
