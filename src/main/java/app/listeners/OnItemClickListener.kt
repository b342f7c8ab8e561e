package app.listeners

import android.view.View
import app.iconpack.ui.ThemeItemHolder
import app.ui.dispatch.MultiDispatchListener

/** A permission row's button ([kind] 1): the row's permission screen opens. */
class OnItemClickListener(private val holder: ThemeItemHolder, private val position: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        (holder.source as MultiDispatchListener).onPermissionItemClick(position)
    }
}
