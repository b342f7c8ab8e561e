package app.iconpack.ui

import app.model.SourceType

/**
 * Theme holder for widgets. The last base argument is always false.
 */
class WidgetListItem(
    selected: Boolean,
    showTag: Boolean = false,
    listKey: String = "",
    val compact: Boolean = false
) : ThemeHolder(selected, SourceType.WIDGET, showTag, listKey, false) {

    /**
     * Widget items carry no pag path.
     */
    override val pagPath: String = ""

    override val layoutId: Int
        get() = 2131624407
}
