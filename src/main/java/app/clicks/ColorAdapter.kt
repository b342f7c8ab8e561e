package app.clicks

import app.iconpack.ui.BaseItemAdapter
import app.ui.base.BaseViewHolder

/** The widget editor's colour list (WidgetEditActivity, DependencyFactory kind 13): one swatch a row. */
class ColorAdapter : BaseItemAdapter() {
    override fun createPage(position: Int): BaseViewHolder = ItemBinder(ItemBinder.WIDGET_COLOR_ITEM)
}
