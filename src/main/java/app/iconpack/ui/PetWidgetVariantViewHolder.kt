package app.iconpack.ui

import androidx.fragment.app.FragmentActivity

/** The widget preview cell of the bigger sizes: [variant] 1 shows the medium preview, 0 the large one. */
class PetWidgetVariantViewHolder(context: FragmentActivity, val variant: Int) : PetWidgetViewHolder(context) {
    override fun targetSize(): Int = if (variant == 1) 2 else 3
}
