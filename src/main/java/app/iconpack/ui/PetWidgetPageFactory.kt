/*
 * Chooses the page holder from the type given at construction. Type 1 gives PetWidgetViewHolder,
 * type 2 gives a variant built with 1, and any other type a variant built with 0.
 */
package app.iconpack.ui

import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseViewHolder

class PetWidgetPageFactory(
    val activity: FragmentActivity, val type: Int
) : BaseDownloadFragment() {

    override fun createViewHolder(pos: Int): BaseViewHolder {
        return when (type) {
            1 -> PetWidgetViewHolder(activity)
            2 -> PetWidgetVariantViewHolder(activity, 1)

            else -> PetWidgetVariantViewHolder(activity, 0)
        }
    }
}
