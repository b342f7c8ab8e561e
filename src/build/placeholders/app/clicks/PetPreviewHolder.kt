// Placeholder for src/main/java/app/clicks/PetPreviewHolder.kt, built only while that file is left
// out: the members WidgetAdapter kind 0 (pet widget previews of another version's install screen) sets.
package app.clicks

import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.model.PetPreviewData

class PetPreviewHolder(itemType: Int) : BaseViewHolder(itemType) {
    var petPreviewData: PetPreviewData? = null
    var cornerRadius = 0
    override fun getLayoutId(): Int = 0
    override fun bindData(position: Int, data: Any?) {}
}
