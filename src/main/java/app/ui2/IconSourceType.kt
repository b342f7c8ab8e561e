package app.ui2

import app.model.SourceType

/**
 * Category fragment fixed to SourceType.ICON, named "icon".
 */
class IconSourceType : BaseCategoryFragment() {

    val type = SourceType.ICON
    val name = "icon"

    override fun getCategoryName(): String {
        return name
    }

    override fun getCategory(): SourceType {
        return type
    }
}
