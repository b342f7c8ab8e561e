/*
 * Thumbnail holder with two layouts chosen by kind. Kind 0 binds a FavoriteResEntity into
 * badge_option_item, and any other kind binds a SourceBrief into thumb_list_item and also sets the
 * paid badge. Both branches play the loading animation and show box_ratio_4_3 when the thumbnail
 * is missing or "none". Otherwise they load through Glide: icons with IconTransformation, widgets
 * without cropping, other types center-cropped. Both layouts are bound through
 * ButtonDialogBinding, so they must provide the views it expects.
 */
package app.iconpack.ui

import android.view.View
import app.ads4.IconTransformation
import app.binding.ButtonDialogBinding
import app.model.SourceType
import app.ui.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

open class ThumbViewHolder(val sourceType: SourceType, val kind: Int) : BaseViewHolder(1) {

    /**
     * Kind 0 uses badge_option_item and every other value uses thumb_list_item, matching the
     * branch bindData takes.
     */
    override fun getLayoutId(): Int = when (kind) {
        0 -> R.layout.badge_option_item
        else -> R.layout.thumb_list_item
    }

    var binding: ButtonDialogBinding? = null

    /**
     * If itemView is null, binding stays null and bindData changes nothing.
     */
    final override fun bindViews() {
        itemView?.let { binding = ButtonDialogBinding.bind(it) }
    }

    final override fun bindData(position: Int, data: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the data is not a FavoriteResEntity, so kind must match the
                // list's contents.
                data as FavoriteResEntity
                binding?.apply {
                    val thumb = data.thumb
                    thumbView.let { imageView ->
                        loadingView.setPath("assets://pag/loading.pag")
                        loadingView.repeatCount = 0
                        loadingView.play()

                        if (thumb.isNullOrEmpty() || thumb == "none") {
                            // Clearing first cancels a Glide load still pending from the previous
                            // item, so it cannot overwrite the fallback image.
                            Glide.with(imageView).clear(imageView)
                            imageView.setImageResource(R.drawable.box_ratio_4_3)
                        } else {
                            when (sourceType) {
                                SourceType.ICON -> Glide.with(imageView).load(thumb).transform(IconTransformation())
                                    .placeholder(R.drawable.box_ratio_4_3).into(imageView)
                                // Widgets load without centerCrop, unlike the default branch.
                                SourceType.WIDGET -> Glide.with(imageView).load(thumb)
                                    .placeholder(R.drawable.box_ratio_4_3).into(imageView)
                                else -> Glide.with(imageView).load(thumb).centerCrop().placeholder(
                                    R.drawable.box_ratio_4_3).into(imageView)
                            }
                        }
                    }
                }
            }
            else -> {
                // The cast throws unless the data is a SourceBrief, so any kind other than 0 needs
                // a SourceBrief list.
                data as SourceBrief
                binding?.apply {
                    val thumb = data.thumb
                    thumbView.let { imageView ->
                        loadingView.setPath("assets://pag/loading.pag")
                        loadingView.repeatCount = 0
                        loadingView.play()

                        if (thumb.isNullOrEmpty() || thumb == "none") {
                            // Same clear-then-fallback order as the kind 0 branch, for the same
                            // reason.
                            Glide.with(imageView).clear(imageView)
                            imageView.setImageResource(R.drawable.box_ratio_4_3)
                        } else {
                            when (sourceType) {
                                SourceType.ICON -> Glide.with(imageView).load(thumb).transform(IconTransformation())
                                    .placeholder(R.drawable.box_ratio_4_3).into(imageView)
                                SourceType.WIDGET -> Glide.with(imageView).load(thumb)
                                    .placeholder(R.drawable.box_ratio_4_3).into(imageView)
                                else -> Glide.with(imageView).load(thumb).centerCrop().placeholder(
                                    R.drawable.box_ratio_4_3).into(imageView)
                            }
                        }
                    }
                    // The paid badge is visible only when ifFree() is false; kind 0 rows leave it
                    // untouched.
                    freeBadge.visibility = if (data.ifFree()) View.GONE else View.VISIBLE
                }
            }
        }
    }

}
