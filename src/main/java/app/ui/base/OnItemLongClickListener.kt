package app.ui.base

import android.view.View
import app.iconpack.ui.BaseItemAdapter

/** A list row's long press: hands the row's position to its adapter. */
class OnItemLongClickListener(val adapter: BaseItemAdapter, val position: Int, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.onItemSelected(position)
        return true
    }
}
