package app.common

import app.iconpack.ui.SourceGroupSection
import app.model.SourceType
import app.util2.ClickableDialogBinding
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * A small holder that the app builds in several ways; [kind] tells them apart. Kind 22: the item
 * click of a search result section ([first] the SourceGroupSection, [second] its SourceType), which
 * opens the tapped item.
 */
class ContentBinding(val kind: Int, val first: Any?, val second: Any?) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (kind == 22) {
            val section = first as SourceGroupSection
            val brief = section.adapter?.items?.getOrNull(position) as? SourceBrief ?: return
            ClickableDialogBinding.openItem(section.itemView, brief, second as SourceType, position)
        }
    }
}
