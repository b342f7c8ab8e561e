/*
 * A view holder that chooses one of ten layouts from an integer view type, looks up that layout's
 * child views once, and fills them from a list item. getLayoutId maps viewType to a layout.
 * bindViews wraps the found views in a holder object stored in the untyped binding field. bindData
 * then casts both binding and item back to the types that match viewType. Only bindViews assigns
 * binding, so every bindData branch does nothing until it has run. Any viewType outside 0–9 falls
 * through to the icon layout and ClickableDialogBinding.
 */
package app.clicks

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.AIStyleMode
import com.live.wallpaper.theme.background.launcher.free.model.TeldeRioMode
import com.live.wallpaper.theme.background.launcher.free.model.FeedbackMode
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.live.wallpaper.theme.background.launcher.free.model.WidgetEditColorSelectMode
import com.monti.lib.pag.PagAnimationImageView
import app.ads.MultiRoleHandler
import app.ads4.Ads4
import app.binding.AdBannerBinding
import app.binding.AiStyleBinding
import app.common.DiyColorBinding
import app.binding.DoubleTextBinding
import app.binding.TripleTextBinding
import app.iconpack.ui.GuideItem
import app.iconpack.ui.TitleModel
import app.theme.ColorHelper
import app.ui.base.BaseViewHolder
import app.util2.ClickableDialogBinding
import chip.ui.ChipOutlineProvider

/**
 * viewType is fixed for the holder's lifetime. getLayoutId, bindViews and bindData must all see
 * the same value, because each branch casts to the view and model types that its layout implies.
 */
@SuppressLint("NonConstantResourceId")
open class ItemBinder(val viewType: Int):BaseViewHolder(1) {

    /**
     * Holds whatever bindViews built for this viewType: a MultiRoleHandler, TripleTextBinding,
     * AiStyleBinding, DoubleTextBinding, a bare ImageView or TextView, AdBannerBinding,
     * DiyColorBinding or ClickableDialogBinding. It stays null if rootView is null when bindViews
     * runs.
     */
    var binding:Any? = null

    /**
     * Unknown types such as 10 or -1 get item_more_icon, which matches the else branches in
     * bindViews and bindData.
     */
    override fun getLayoutId(): Int {
        return when (viewType) {
            CLICK_MORE_ITEM -> R.layout.item_dialog_tag
            AD_INFO_ITEM -> R.layout.item_ad
            WIDGET_COLOR_ITEM -> R.layout.item_more_bg_color
            AI_STYLE_ITEM -> R.layout.ai_item_style
            TITLE_LAYOUT_ITEM -> R.layout.item_title
            FEED_BACK_ITEM -> R.layout.item_feed
            GUIDE_IMAGE_ITEM -> R.layout.item_help_img
            GUIDE_WORD_ITEM -> R.layout.item_help
            ADS_ITEM -> R.layout.item_ad_banner
            DIY_SOURCE_ITEM -> R.layout.item_more_bg
            else -> R.layout.item_more_icon
        }
    }

    /**
     * Each branch finds children with ViewBindings.findChildViewById and throws
     * NullPointerException naming the resource when one is absent. A layout that loses an id
     * therefore fails here rather than at bind time. The root casts throw ClassCastException if a
     * layout's root view type changes.
     */
    override fun bindViews() {

        when (viewType) {
            CLICK_MORE_ITEM -> {
                //item点击更多
                rootView?.let { root ->
                    root as ConstraintLayout
                    val click = ViewBindings.findChildViewById<TextView>(root, R.id.click)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.click)
                        )
                    // bindData only reads this handler's target, cast back to TextView.
                    binding = MultiRoleHandler(click, 24)
                }
            }
            AD_INFO_ITEM -> {
                //more 展示广告信息
                rootView?.let { root ->
                    root as LinearLayout
                    val tvId = ViewBindings.findChildViewById<TextView>(root, R.id.tvId)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.tvId)
                        )
                    val tvKey = ViewBindings.findChildViewById<TextView>(root, R.id.tvKey)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.tvKey)
                        )
                    val tvContent = ViewBindings.findChildViewById<TextView>(root, R.id.tvContent)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.tvContent)
                        )
                    // The constructor takes the three views by position, so their order decides
                    // which one bindData later reaches as title, subTitle and tvNum.
                    binding= TripleTextBinding(tvId, tvKey, tvContent)
                }
            }
            // Here the whole root is the colour swatch, so this layout's root must itself be an
            // ImageView.
            WIDGET_COLOR_ITEM -> {
                //背景颜色
                rootView?.let { root ->
                    binding= MultiRoleHandler(root as ImageView, 25)
                }
            }
            AI_STYLE_ITEM -> {
                //选风格
                rootView?.let { root ->
                    val layout = root as ConstraintLayout
                    val bgStyle = ViewBindings.findChildViewById<View>(root, R.id.bgStyle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.bgStyle)
                        )
                    val imgStyle = ViewBindings.findChildViewById<ImageView>(root, R.id.imgStyle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.imgStyle)
                        )
                    // The style label is looked up under R.id.tvTitle.
                    val tvStyle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle)
                        )
                    // bindData reads layout back as root to give the card a clipped outline.
                    binding=   AiStyleBinding(layout, bgStyle, imgStyle, tvStyle)
                }
            }
            TITLE_LAYOUT_ITEM -> {
                //通用标题
                rootView?.let { root ->
                    val title = ViewBindings.findChildViewById<TextView>(root, R.id.title)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.title)
                        )
                    val subTitle = ViewBindings.findChildViewById<TextView>(root, R.id.subTitle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.subTitle)
                        )
                    // The number view is looked up under R.id.tvTitle.
                    val tvNum = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle)
                        )
                    // The result of this cast is unused; it only throws ClassCastException when
                    // the root is not a ConstraintLayout.
                    root as ConstraintLayout
                    binding=   TripleTextBinding(title, subTitle, tvNum)
                }
            }
            FEED_BACK_ITEM -> {
                //反馈item
                rootView?.let { root ->
                    root as ConstraintLayout
                    val subTitle = ViewBindings.findChildViewById<TextView>(root, R.id.subTitle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.subTitle)
                        )
                    val title = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle)
                        )
                    binding=  DoubleTextBinding(subTitle, title)
                }
            }
            // Both help items keep the bare view as binding, found with findViewById instead of
            // from rootView.
            GUIDE_IMAGE_ITEM -> {
                //图片帮助
                binding= findViewById<ImageView>(R.id.imgGuide)
            }
            GUIDE_WORD_ITEM ->//文字帮助
                binding= findViewById<TextView>(R.id.tvTips)

            ADS_ITEM -> {
                //广告
                rootView?.let { binding=  AdBannerBinding.bind(it) }
            }

            DIY_SOURCE_ITEM -> {
                //DIY更多类型
                rootView?.let { root ->
                    val imgType = ViewBindings.findChildViewById<ImageView>(root, R.id.imgType)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.imgType)
                        )
                    root as ConstraintLayout
                    val select = ViewBindings.findChildViewById<ImageView>(root, R.id.select)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(R.id.select)
                        )
                    binding= DiyColorBinding(25, imgType, select)
                }
            }
            else -> rootView?.let { root ->
                root as ConstraintLayout
                val select = ViewBindings.findChildViewById<ImageView>(root, R.id.select)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.select)
                    )
                val imgIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.imgIcon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.imgIcon)
                    )
                binding = ClickableDialogBinding(25, select, imgIcon)
            }

        }
    }

    /**
     * item must be the model type of this holder's branch: String, WidgetEditColorSelectMode,
     * AIStyleMode, TitleModel, FeedbackMode, GuideItem, SourceGroup or TeldeRioMode. Otherwise the
     * cast throws. A null item also throws, because every cast is to a non-null type.
     */
    @SuppressLint("SetTextI18n")
    override fun bindData(position: Int, item: Any?) {
        when (viewType) {
            CLICK_MORE_ITEM -> {
                // The string is shown with six leading spaces prepended.
                val gift = item as String
                (binding as MultiRoleHandler?)?.let {
                    (it.target as TextView).text = "      ${gift}"
                }
            }
            AD_INFO_ITEM -> {
                val waterfallKey =(item as String)
                (binding as TripleTextBinding?)?.apply {
                    subTitle.text = waterfallKey

                    val key = Ads4.getInstance().buildKey(waterfallKey)
                    title.text = key

                    // If the cache lookup yields null, toString() puts the word "null" in the
                    // view.
                    val value = Ads4.getInstance().cache[waterfallKey].toString()
                    tvNum.text = value

                    // Selectable text lets the raw key, built key and cached value be long-pressed
                    // and copied.
                    title.setTextIsSelectable(true)
                    subTitle.setTextIsSelectable(true)
                    tvNum.setTextIsSelectable(true)
                }

            }
            WIDGET_COLOR_ITEM -> {
                // The background cases are checked in order. dialogPop or a missing colour gives
                // detail_bg_dialog. A colour equal to R.color.white gives detail_bg. Anything else
                // is parsed again and drawn as a flat colour, so "#FF0000" with dialogPop false
                // paints red. A selected model gets the select overlay; otherwise the image is
                // cleared so a reused holder drops an old checkmark.
                val model = item as WidgetEditColorSelectMode
                //更多的背景颜色
                (binding as MultiRoleHandler?)?.let { bg ->
                    (bg.target as ImageView).apply {
                        // clipToOutline makes the swatch draw only inside the outline that
                        // ChipOutlineProvider supplies.
                        outlineProvider = ChipOutlineProvider(this@ItemBinder, 2)
                        clipToOutline = true
                    }

                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; the default colour's swatch (no colour) has the dialog's background.
                    val color = model.color?.let { Color.parseColor(it) }
                    // 设置背景颜色
                    when {
                        // 弹窗模式的背景
                        model.dialogPop || color == null -> (bg.target as ImageView)
                            .setBackgroundResource(R.drawable.detail_bg_dialog)
                        // 白色背景
                        color == ColorHelper.getInstance().getColor(getHostContext(), R.color.white) -> (bg.target as ImageView)
                            .setBackgroundResource(R.drawable.detail_bg)
                        // 正常颜色背景
                        else -> (bg.target as ImageView).setBackgroundColor(Color.parseColor(model.color))
                    }

                    // 选中
                    if (model.selected) (bg.target as ImageView)
                        .setImageResource(R.drawable.image_bg_button_select)
                    else (bg.target as ImageView).setImageBitmap(null)
                }
            }
            AI_STYLE_ITEM -> {
                val model = item as AIStyleMode
                (binding as AiStyleBinding?)?.apply {
                    (root as ConstraintLayout).apply {
                        clipToOutline = true
                        outlineProvider = ChipOutlineProvider(this@ItemBinder, 3)
                    }

                    (tvStyle as TextView).isSelected = model.selected
                    // Selected state is set on both the label and its background so that any
                    // state-based resources they use follow model.selected.
                    bgStyle.isSelected = model.selected
                    tvStyle.text = model.name
                    (imgStyle as ImageView).setImageResource(model.img)
                }
            }
            TITLE_LAYOUT_ITEM -> {
                val titleModel = item as TitleModel
                (binding as TripleTextBinding?)?.apply {
                    title.text = titleModel.title
                    tvNum.text = titleModel.num
                    val sub = titleModel.subTitle
                    // Blank subtitles hide the view, including whitespace-only ones such as "  ".
                    // The text is still assigned, so a reused holder never keeps a previous item's
                    // subtitle.
                    subTitle.visibility = if (
                        sub.isNotBlank()) View.VISIBLE else View.GONE
                    subTitle.text = sub
                }
            }
            FEED_BACK_ITEM -> {
                val feedbackMode = item as FeedbackMode
                (binding as DoubleTextBinding?)?.apply {
                    // Unlike the title item, only an empty subtitle hides the view; a subtitle of
                    // "  " stays visible.
                    subTitle.visibility=if (feedbackMode.subtitle.isEmpty())  View.GONE else View.VISIBLE

                    title.text=feedbackMode.title
                    subTitle.text=feedbackMode.subtitle
                }

            }
            GUIDE_IMAGE_ITEM -> {
                val guideItem = item as GuideItem
                (binding as ImageView?)?.apply {
                    // An img of 0 skips setImageResource, which leaves the view's current drawable
                    // unchanged.
                    if (guideItem.img != 0) {
                        this.setImageResource(guideItem.img)
                    }
                }
            }
            // position is passed through for subclasses that override bindSpannedText.
            GUIDE_WORD_ITEM -> bindSpannedText(item as GuideItem, position)
            ADS_ITEM -> {
                val sourceGroup = (item as SourceGroup)
                // Only the first SourceBrief of the group is shown, and a null or empty list binds
                // nothing. The lock icon is visible unless sourceBrief.ifFree() returns true.
                sourceGroup.list?.let { sourceBriefs ->
                    sourceBriefs.firstOrNull()?.let { sourceBrief ->
                        (binding as AdBannerBinding?)?.let { ad ->

                            val thumbView = ad.imgThumb as ShapeableImageView
                            // On every bind the loading animation is pointed at the pag asset,
                            // given a repeat count of 0 and started, before the thumbnail is
                            // requested.
                            val thumbImg = sourceBrief.thumb

                            (binding as AdBannerBinding?)?.let { (it.pagLoading as PagAnimationImageView).setPath("assets://pag/loading.pag") }
                            (binding as AdBannerBinding?)?.let { (it.pagLoading as PagAnimationImageView).setRepeatCount(0) }
                            (binding as AdBannerBinding?)?.let { (it.pagLoading as PagAnimationImageView).play() }

                            // A thumbnail that is null, empty or the literal "none" clears any
                            // pending Glide load on the view and shows comment_default, so a
                            // recycled holder cannot receive a late image from an earlier item.
                            if (!thumbImg.isNullOrEmpty() && thumbImg != "none")
                                Glide.with(thumbView).load(thumbImg).centerCrop()
                                        .placeholder(R.drawable.comment_default)
                                        .into(thumbView)
                            else {
                                Glide.with(thumbView).clear(thumbView)
                                thumbView.setImageResource(R.drawable.comment_default)
                            }
                            (binding as AdBannerBinding?)?.let {
                                (it.imgLock as ImageView).visibility = if (sourceBrief.ifFree()) View.GONE else View.VISIBLE
                            }
                        }
                    }
                }
            }
            DIY_SOURCE_ITEM -> {
                val model = item as TeldeRioMode
                (binding as DiyColorBinding?)?.apply {
                    val colorView = image as ImageView
                    // dialogPop items show the add button with no background. All others draw an
                    // oval filled with model.color and no foreground image.
                    if (model.dialogPop) {
                        colorView.background = null
                        colorView.setImageResource(R.drawable.btn_add_diy)
                    } else {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        val color = Color.parseColor(model.color)
                        val bg = GradientDrawable()
                        bg.shape = GradientDrawable.OVAL
                        bg.setColor(color)
                        // The stroke is added only for opaque pure white, and only when the
                        // showStrokeOnPureWhite bool resource is true. "#FFFFFF" parses to alpha
                        // 0xFF and qualifies. "#80FFFFFF" has alpha 0x80 and does not, nor does
                        // "#FFFFFE".
                        val realAlpha = Color.alpha(color)
                        // 纯白颜色且资源配置开启时才加描边
                        if (
                            realAlpha == 0xFF
                            && Color.red(color) == 0xFF
                            && Color.green(color) == 0xFF
                            && Color.blue(color) == 0xFF
                            && getHostContext().resources.getBoolean(R.bool.showStrokeOnPureWhite)
                        ) {
                            // 背景加描边
                            bg.setStroke(
                                com.mbridge.msdk.advanced.signal.c_2.n(getHostContext(), 1, 1).toInt(),
                                ContextCompat.getColor(getHostContext(), R.color.detail_stroke_color)
                            )
                        }
                        colorView.background = bg
                        // Resource id 0 clears any add-button image left from an earlier dialogPop
                        // bind of this holder.
                        colorView.setImageResource(0)
                    }
                    (select as ImageView).visibility = if (model.selected) View.VISIBLE
                    else View.GONE
                }
            }
            else -> {
                val model = item as TeldeRioMode
                (binding as ClickableDialogBinding?)?.apply {
                    val resId = model.drawableRes
                    val iconView = icon as ImageView
                    iconView.setImageResource(resId)
                    // The icon is tinted with radio_tint_color whatever colours its drawable has.
                    iconView.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(getHostContext(), R.color.radio_tint_color)
                    )

                    // The select marker is shown or hidden on every bind, so recycled holders
                    // follow the current model.
                    if (model.selected) (select as ImageView).visibility = View.VISIBLE
                    else (select as ImageView).visibility = View.GONE
                }
            }
        }
    }


    /**
     * Does nothing while binding is null. colorText wins whenever it is non-null, even if it is
     * empty; only otherwise is data.text passed to setText.
     */
    open fun bindSpannedText(data: GuideItem, position: Int) {
        if (data.colorText != null) {
            (binding as TextView?)?.text = data.colorText
        } else {
            (binding as TextView?)?.setText(data.text)
        }
    }

    /**
     * getLayoutId, bindViews and bindData all switch on these values, so they must stay distinct.
     * A new type needs a branch in all three, or it silently gets the else layout and binding.
     */
    companion object {
        const val CLICK_MORE_ITEM = 0
        const val AD_INFO_ITEM = 1
        const val WIDGET_COLOR_ITEM = 2
        const val AI_STYLE_ITEM = 3
        const val TITLE_LAYOUT_ITEM = 4
        const val FEED_BACK_ITEM = 5
        const val GUIDE_IMAGE_ITEM = 6
        const val GUIDE_WORD_ITEM = 7
        const val ADS_ITEM = 8
        const val DIY_SOURCE_ITEM = 9
    }
}
