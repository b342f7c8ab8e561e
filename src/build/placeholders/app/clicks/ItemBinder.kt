// Placeholder for src/main/java/app/clicks/ItemBinder.kt, built only while that file is left out
// (its rows serve the feedback, help, AI and widget-edit screens): the search list names its ad row
// (ADS_ITEM), a row that the search screen never adds.
package app.clicks

import app.ui.base.BaseViewHolder

open class ItemBinder(val viewType: Int) : BaseViewHolder(1) {
    override fun getLayoutId(): Int = throw UnsupportedOperationException("row $viewType is not built yet")

    override fun bindData(position: Int, data: Any?) {}
}
