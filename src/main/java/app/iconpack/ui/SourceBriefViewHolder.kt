/*
 * Binds a SourceBrief into a thumbnail card: selection tick, animated new tag, big-theme, Live and
 * paid badges, a debug label and the thumbnail itself. Widgets get a layout sized by position, and
 * their image loads through a posted DispatchTask kept in pendingThumbTask so the adapter can
 * cancel it on recycle. Other types load directly through Glide. When showTag and rounding apply,
 * the corner radius and shape model are computed once and kept in the companion, shared by all
 * instances. bindViews must run before bindData, because every view access goes through binding.
 */
package app.iconpack.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads4.ActivityUtil
import app.ads4.AdHelper
import app.ads4.IconTransformation
import app.model.SourceType
import app.ui.base.BaseViewHolder
import app.viewbinding.SourceItemBinding
import app.shape.setShapeAppearanceModel
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.mbridge.msdk.advanced.signal.BundleUtils

open class SourceBriefViewHolder constructor(
    var selectMode: Boolean,
    val sourceType: SourceType,
    val showTag: Boolean = false,
    listKey: String = "",
    /** 为 true 时不显示 new 动效、Live 角标、收费标及圆角样式 */
    val hideBadges: Boolean = false
) : BaseViewHolder(1), imaging.ImageSpec {
    /** The widget thumbnail's placeholder while app.async.DispatchTask type 23 loads it. */
    override fun placeholderRes(): Int = getPlaceholderRes()

    /** 资源占位图 */
    open fun getPlaceholderRes(): Int = com.live.wallpaper.theme.background.launcher.free.R.drawable.box_ratio_4_3

    /**
     * An override returning a blank path turns off the new-tag animation.
     */
    open fun getPagPath() = "assets://pag/new_tag.pag"

    var binding: SourceItemBinding? = null
    /**
     * Posted widget load for the current item; the adapter removes it and resets this to null when
     * the view is recycled.
     */
    var pendingThumbTask: app.async.DispatchTask? = null

    override fun getLayoutId(): Int = R.layout.button_paged_list_item

    /**
     * If itemView is null, binding stays null and every step of bindData becomes a no-op.
     */
    final override fun bindViews() {
        itemView?.let { binding = SourceItemBinding.bind(it) }
    }

    final override fun bindData(position: Int, data: Any?) {
        data as SourceBrief
        binding?.apply {
            selectIcon.visibility = if (selectMode) View.VISIBLE else View.GONE
        }

        // The selection state is written only in selection mode, because the tick is hidden
        // otherwise.
        if (selectMode) binding?.selectIcon?.isSelected = data.isSelected

        if (!hideBadges && getPagPath().isBlank().not() && data.isNew) {
            binding?.newTagView?.apply {
                visibility = View.VISIBLE
                repeatCount = 0
                setPath(getPagPath())
                play()
            }
        } else binding?.newTagView?.apply {
            visibility = View.GONE
        }

        // 大主题角标
        binding?.bigThemeBadge?.visibility = if (data.localType == SourceType.BIG_THEME) View.VISIBLE else View.GONE

        // Live 角标
        binding?.liveBadge?.visibility =
            if (!hideBadges && data.localType == SourceType.LIVE_WALLPAPER) View.VISIBLE else View.GONE

        binding?.thumbView?.also { imageView ->
            val thumb = if (sourceType == SourceType.WIDGET) {
                // WIDGET：按位置选用大图或小图，并调整图片比例
                if (binding == null) return
                val currentImageView = binding!!.thumbView
                val layoutParams = currentImageView.layoutParams as ConstraintLayout.LayoutParams

                // With the three-column flag, positions whose remainder mod 10 is 0 or 1 are large
                // (0, 1, 10, 11). Without it, every third position is large (0, 3, 6).
                fun useLargeThumb(itemPosition: Int): Boolean {
                    val gridConfigured =
                        context.resources?.getBoolean(com.live.wallpaper.theme.background.launcher.free.R.bool.widgets_three_columns) == true

                    return if (gridConfigured) {
                        val rowPosition = itemPosition % 10
                        rowPosition == 0 || rowPosition == 1
                    } else {
                        itemPosition % 3 == 0
                    }
                }
                // Tier 1 means the small image. Compact WidgetListItem rows take the tier from
                // AdHelper.getDisplayTier, and other rows get 2 when large, 1 when small.
                val widgetRatio =
                    if (this is WidgetListItem && compact) {
                        AdHelper.getDisplayTier(position, context)
                    } else {
                        if (useLargeThumb(position)) 2 else 1
                    }
                // Only tier 1 uses previewSmall; any other tier uses thumb.
                val remote = if (widgetRatio == 1) data.previewSmall else data.thumb
                if (this is WidgetListItem && compact) {
                    // 按列数计算列宽，扣除两侧间距
                    val displayWidth = context.resources.displayMetrics.widthPixels
                    val scaleGap = BundleUtils.applyDimension(context, 1, 4f).toInt()
                    val spacePx = scaleGap * 2
                    val columnCount = if (context.resources?.getBoolean(com.live.wallpaper.theme.background.launcher.free.R.bool.widgets_three_columns) == true) 6 else 3
                    // If scaleGap is 11, a 1080 px screen with 3 columns gives 1080 / 3 − 22 =
                    // 338; a non-positive result falls back to 360.
                    val columnWidth = (displayWidth / columnCount - spacePx).takeIf { it > 0 } ?: 360
                    // cardView 高度设为列宽
                    binding?.cardView?.apply {
                        // Card height equals the column width, giving square cells.
                        this.layoutParams = this.layoutParams.apply { height = columnWidth }
                    }
                    (currentImageView.parent as? androidx.constraintlayout.widget.ConstraintLayout)?.apply {
                        this.layoutParams = this.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    }
                    // Clearing the ratio and using height 0 with the bottom tied to the parent
                    // stretches the image between its constraints to fill the card.
                    layoutParams.apply {
                        this.dimensionRatio = null
                        this.height = 0
                        this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                } else {
                    // 按大图/小图设置比例
                    layoutParams.apply {
                        // Small tier gets the rate_4_3 ratio string, and any other tier gets
                        // rate_3_4.
                        dimensionRatio = context.getString(
                            if (widgetRatio == 1) com.live.wallpaper.theme.background.launcher.free.R.string.rate_4_3
                            else com.live.wallpaper.theme.background.launcher.free.R.string.rate_3_4
                        )
                    }
                }
                // Reassigning the params applies the edits, because mutating the object alone does
                // not request a new layout.
                currentImageView.layoutParams = layoutParams
                remote
            }
            else data.thumb

            // The loading animation is started on every bind, whatever the thumbnail state.
            binding?.loadingView?.setPath("assets://pag/loading.pag")
            binding?.loadingView?.repeatCount = 0
            binding?.loadingView?.play()

            // "none" counts as no thumbnail; clearing Glide first keeps a still-pending request
            // from replacing the fallback drawable.
            if (thumb.isNullOrEmpty() || thumb == "none") {
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(com.live.wallpaper.theme.background.launcher.free.R.drawable.box_ratio_4_3)
            } else {
                when (sourceType) {
                    SourceType.ICON -> Glide.with(imageView).load(thumb).transform(IconTransformation())
                        .placeholder(getPlaceholderRes()).into(imageView)
                    SourceType.WIDGET -> {
                        // 取消旧任务并清理请求后，通过 post 延后加载
                        pendingThumbTask?.let { imageView.removeCallbacks(it) }
                        // Clearing the old task and request first keeps a late result for a
                        // previous item from landing in this reused view.
                        Glide.with(imageView).clear(imageView)
                        // This holder is passed as the ImageSpec, so the task's placeholder comes
                        // from getPlaceholderRes.
                        val task = app.async.DispatchTask(imageView, thumb, this, 23)
                        pendingThumbTask = task
                        imageView.post(task)
                    }
                    else -> Glide.with(imageView).load(thumb).centerCrop().placeholder(
                        getPlaceholderRes()).into(imageView)
                }
            }
        }
        // The paid badge shows when ifFree() is false and badges are not hidden.
        binding?.freeBadge?.visibility = if (!hideBadges && data.ifFree().not()) View.VISIBLE else View.GONE
        binding?.debugText?.apply {
            // The label is filled on every bind but only shown in debug builds with showTag.
            setText("page:${data.localPage} index:${data.localIndexInPage} key:${data.key}")
        }
        binding?.debugText?.visibility = if (ActivityUtil.isDebug && showTag) View.VISIBLE else View.GONE

        // showTag 时：非 WIDGET/ICON 类型按 MainActivity 设置统一圆角和 shape
        if (showTag) {
            // Rounding needs badges shown and a type other than WIDGET or ICON, and then follows
            // MainActivity.threeColumnList.
            val roundCorners = !hideBadges && when (sourceType) {
                SourceType.WIDGET, SourceType.ICON -> false
                else -> MainActivity.threeColumnList
            }
            if (roundCorners) {
                // cardView 圆角
                binding?.cardView?.let { cardView ->
                    if (cornerRadius < 0) {
                        // Computed on the first rounded bind only, then reused by every holder.
                        cornerRadius =
                            BundleUtils.applyDimension(context, 1, 10f).toInt().toFloat()
                    }
                    cardView.radius = cornerRadius
                }

                // thumbView: 四角统一圆角
                binding?.thumbView?.let { shapeableImageView ->
                    if (sharedShapeModel == null) {
                        // The model is built once with the same radius on all four corners and
                        // then shared.
                        val bottomRadius = BundleUtils.applyDimension(context, 1, 9.5f).toInt().toFloat()
                        val bottomShapeAppearanceModel = app.shape.ShapeModel(0).apply {
                            topLeftCorner = app.shape.RoundedCornerTreatment()
                            topRightCorner = app.shape.RoundedCornerTreatment()
                            bottomRightCorner = app.shape.RoundedCornerTreatment()
                            bottomLeftCorner = app.shape.RoundedCornerTreatment()

                            topLeftSize = app.shape.AbsoluteCornerSize(bottomRadius)
                            topRightSize = app.shape.AbsoluteCornerSize(bottomRadius)
                            bottomRightSize = app.shape.AbsoluteCornerSize(bottomRadius)
                            bottomLeftSize = app.shape.AbsoluteCornerSize(bottomRadius)

                            topEdge = app.shape.CoinsTracker()
                            rightEdge = app.shape.CoinsTracker()
                            bottomEdge = app.shape.CoinsTracker()
                            leftEdge = app.shape.CoinsTracker()
                        }
                        sharedShapeModel = bottomShapeAppearanceModel
                    }
                    shapeableImageView.setShapeAppearanceModel(sharedShapeModel!!)
                }
            }
        }
    }

    companion object {
        /**
         * A negative value means not yet computed; the first computation fixes the value for all
         * holders.
         */
        var cornerRadius = -1f
        /**
         * Null until the first rounded bind, then reused by every holder.
         */
        var sharedShapeModel: app.shape.ShapeModel? = null
    }
}
