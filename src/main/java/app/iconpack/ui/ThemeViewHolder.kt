/*
 * Binds a preview card from either a favourite row or a SourceBrief. It loads the thumbnail into
 * thumb_view with Glide and shows free_badge only for items that are not free.
 */
package app.iconpack.ui

import android.widget.ImageView
import app.model.SourceType
import app.ui.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.toSourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** A preview card of a theme, icon pack or widget; subclasses pick the layout. */
abstract class ThemeViewHolder(val sourceType: SourceType, kind: Int) : BaseViewHolder(kind) {
    override fun bindData(position: Int, data: Any?) {
        // The favourites' rows hold the favourite rows themselves.
        val brief = (data as? FavoriteResEntity)?.toSourceBrief() ?: data as SourceBrief
        val thumbView = itemView.findViewById<ImageView>(R.id.thumb_view)!!
        // Widget cards prefer the small preview and fall back to the thumbnail when it is null;
        // every other type uses the thumbnail.
        val thumb = if (sourceType == SourceType.WIDGET) brief.previewSmall ?: brief.thumb else brief.thumb
        Glide.with(thumbView).load(thumb).placeholder(R.drawable.box_ratio_4_3).into(thumbView)
        // A layout without free_badge is passed over by the null check.
        itemView.findViewById<android.view.View>(R.id.free_badge)?.visibility =
            if (brief.ifFree()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
