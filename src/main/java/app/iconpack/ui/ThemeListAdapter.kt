/*
 * Feeds TitleModel rows to holders chosen by the ordinal of each row's type: TITLE gets
 * ItemBinder(4), SETTING2 gets ThemeItemHolder type 1, and every other type gets ThemeItemHolder
 * type 0, both sharing permissionsListener.
 */
package app.iconpack.ui

import android.app.Activity
import app.clicks.ItemBinder
import app.ui.base.BaseViewHolder
import app.ui.dispatch.MultiDispatchListener

class ThemeListAdapter(
    val parentActivity: Activity,
    val permissionsListener: MultiDispatchListener,
) : BaseItemAdapter() {

    override fun getItemViewType(position: Int): Int {
        return (items[position] as TitleModel).type.ordinal
    }

    override fun createViewHolder(viewType: Int): BaseViewHolder {
        return if (viewType == ThemeItemType.TITLE.ordinal) ItemBinder(4) else if (viewType == ThemeItemType.SETTING2.ordinal) ThemeItemHolder(
            permissionsListener, 1
        ) else ThemeItemHolder(permissionsListener, 0)
    }

}
