/*
 * Serves three card layouts from one holder class, switching on the viewType fixed at
 * construction. The constructor always passes 1 to BaseViewHolder, while getLayoutId resolves the
 * actual layout.
 */
package app.iconpack.ui

import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

/**
 * 按 viewType 切换不同 card 布局的 holder. 支持 3 种 viewType：
 *  0 → R.layout.item_icon_pack（图标包）
 *  1 → R.layout.item_widget（widget）
 *  其他 → R.layout.item_theme
 */
class ItemTypeHolder(val viewType: Int) : BaseViewHolder(1) {
    override fun getLayoutId(): Int = when (viewType) {
        0 -> R.layout.item_icon_pack
        1 -> R.layout.item_widget
        else -> R.layout.item_theme
    }

    override fun initViews() {
        when (viewType) {
            0 -> {}
            1 -> {}
            else -> {}
        }

    }

    /**
     * data is cast to the type matching viewType, so a DiyIconPackEntity, WidgetItem or
     * SourceGroup given to a holder of another viewType throws ClassCastException.
     */
    override fun bindData(position: Int, data: Any) {
        when (viewType) {
            0 -> {
                val entity = data as DiyIconPackEntity
            }
            1 -> {
                val widget = data as WidgetItem
            }
            else -> {
                val group = data as SourceGroup
            }
        }
    }
    private fun resetSelection() {}
    private fun resetCache() {}
    private fun resetState() {}
}
