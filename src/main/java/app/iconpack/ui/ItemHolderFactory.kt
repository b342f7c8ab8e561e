/*
 * Adapter whose holder class depends only on kind and sourceType. Kind 0 gives WidgetLayoutOption
 * for ICON and WIDGET, and any other kind gives IconLayoutOption for BIG_THEME, WIDGET and ICON.
 * Remaining types fall back to ThumbViewHolder with kind 0 or 1.
 */
package app.iconpack.ui

import app.model.SourceType
import app.ui.base.BaseViewHolder

                                class ItemHolderFactory(val sourceType: SourceType, val kind: Int) : BaseItemAdapter()  {

    /**
     * Position is ignored, so every item in one adapter gets the same holder class.
     */
    override fun createItemHolder(position: Int): BaseViewHolder =
        when(kind) {
            0 -> when(sourceType) {
                SourceType.ICON -> WidgetLayoutOption(sourceType, 1)
                SourceType.WIDGET -> WidgetLayoutOption(sourceType, 0)
                else -> ThumbViewHolder(sourceType, 0)
            }
            else -> when(sourceType) {
                SourceType.BIG_THEME -> IconLayoutOption(sourceType, 2)
                SourceType.WIDGET -> IconLayoutOption(sourceType, 1)
                SourceType.ICON -> IconLayoutOption(sourceType, 0)
                else -> ThumbViewHolder(sourceType, 1)
            }
        }

}
