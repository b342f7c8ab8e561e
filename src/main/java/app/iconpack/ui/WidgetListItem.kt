/*
 * Theme list item fixed to SourceType.WIDGET that passes false as the last base argument and uses
 * a fixed layout resource with an empty PAG path.
 */
package app.iconpack.ui

import app.model.SourceType
import app.iconpack.ui.SourceBriefViewHolder as ThemeHolder

class WidgetListItem(
    selected: Boolean,
    showTag: Boolean = false,
    listKey: String = "",
    val compact: Boolean = false
) : ThemeHolder(selected, SourceType.WIDGET, showTag, listKey, false) {

    override fun getPagPath(): String = ""

    override fun getLayoutId(): Int =
        2131624407
}
