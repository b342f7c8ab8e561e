// Placeholder for src/main/java/app/clicks/WidgetAdapter.kt, built only while that file is left out
// (its other kinds serve the pet widget preview, the guide pages and the DIY widget editor): kind 3,
// the icons of a DIY icon pack on its My icons card, as that file lists them.
package app.clicks

import app.iconpack.ui.BaseItemAdapter
import app.iconpack.ui.DiyIconPackHolder
import app.ui.base.BaseViewHolder

class WidgetAdapter(val kind: Int) : BaseItemAdapter() {
    var selected: Any? = null

    override fun createHolder(viewType: Int): BaseViewHolder = DiyIconPackHolder(1).apply {
        folder = selected as String
    }
}
