package app.common

import androidx.fragment.app.FragmentActivity
import app.iconpack.ui.HeaderSection
import app.iconpack.ui.ItemHolderFactory
import app.iconpack.ui.SourceGroupSection
import com.live.wallpaper.theme.background.launcher.free.activity.FavoritesActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.toSourceBrief
import app.model.SourceType
import app.util2.ClickableDialogBinding
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * A small holder that the app builds in several ways; [kind] tells them apart. Kind 22: the item
 * click of a search result section ([first] the SourceGroupSection, [second] its SourceType), which
 * opens the tapped item. Kind 25: the item click of a favourites row ([first] the HeaderSection,
 * [second] its SourceType), which opens the tapped favourite's screen.
 */
class ContentBinding(val kind: Int, val first: Any?, val second: Any?) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (kind == 22) {
            val section = first as SourceGroupSection
            val brief = section.adapter?.items?.getOrNull(position) as? SourceBrief ?: return
            ClickableDialogBinding.openItem(section.itemView, brief, second as SourceType, position)
        }
        if (kind == 25) {
            val section = first as HeaderSection
            val favorite = (section.imageView as ItemHolderFactory?)?.items?.getOrNull(position) as? FavoriteResEntity ?: return
            FavoritesActivity.openItem(section.getContext() as FragmentActivity, favorite.toSourceBrief(), second as SourceType)
        }
    }
}
