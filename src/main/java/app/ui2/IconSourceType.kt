/*
 * A category fragment for icon sources, reporting SourceType.ICON and the name "icon".
 */
package app.ui2

import app.model.SourceType

class IconSourceType : BaseCategoryFragment() {

    val type = SourceType.ICON
    val name = "icon"

    override val categoryName: String get() {
        return name
    }

    override val category: SourceType get() {
        return type
    }
}
