// Placeholder for src/main/java/app/clicks/ItemBinder.kt, built only while that file is left out
// (its other rows need bindings and helpers of screens not in the build yet): the rows that screens
// in the build show, as that file binds them: the AI style row (AI_STYLE_ITEM) of the AI screen's
// style list, the section title row (TITLE_LAYOUT_ITEM) of the control center's permission list,
// and the DIY editor's colour (DIY_SOURCE_ITEM) and shape rows.
package app.clicks

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.binding.AiStyleBinding
import app.iconpack.ui.TitleModel
import app.ui.base.BaseViewHolder
import chip.ui.ChipOutlineProvider
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.AIStyleMode
import com.live.wallpaper.theme.background.launcher.free.model.TeldeRioMode

open class ItemBinder(val viewType: Int) : BaseViewHolder(1) {
    var binding: Any? = null

    private class TripleTextBinding(val title: TextView, val subTitle: TextView, val tvNum: TextView)
    private class SwatchBinding(val image: ImageView, val select: ImageView)

    override fun getLayoutId(): Int = when (viewType) {
        AI_STYLE_ITEM -> R.layout.ai_item_style
        TITLE_LAYOUT_ITEM -> R.layout.item_title
        DIY_SOURCE_ITEM -> R.layout.item_more_bg
        else -> R.layout.item_more_icon
    }

    override fun bindViews() {
        val root = itemView ?: return
        binding = when (viewType) {
            AI_STYLE_ITEM -> AiStyleBinding(
                root as ConstraintLayout, ViewCompat.requireViewById<View>(root, R.id.bgStyle),
                ViewCompat.requireViewById<ImageView>(root, R.id.imgStyle), ViewCompat.requireViewById<TextView>(root, R.id.tvTitle),
            )
            TITLE_LAYOUT_ITEM -> TripleTextBinding(
                ViewCompat.requireViewById(root, R.id.title), ViewCompat.requireViewById(root, R.id.subTitle),
                ViewCompat.requireViewById(root, R.id.tvTitle),
            )
            DIY_SOURCE_ITEM -> SwatchBinding(ViewCompat.requireViewById(root, R.id.imgType), ViewCompat.requireViewById(root, R.id.select))
            else -> SwatchBinding(ViewCompat.requireViewById(root, R.id.imgIcon), ViewCompat.requireViewById(root, R.id.select))
        }
    }

    override fun bindData(position: Int, item: Any?) {
        when (viewType) {
            AI_STYLE_ITEM -> {
                val model = item as AIStyleMode
                (binding as AiStyleBinding?)?.apply {
                    (root as ConstraintLayout).apply {
                        clipToOutline = true
                        outlineProvider = ChipOutlineProvider(this@ItemBinder, 3)
                    }
                    (tvStyle as TextView).isSelected = model.selected
                    (bgStyle as View).isSelected = model.selected
                    (tvStyle as TextView).text = model.name
                    (imgStyle as ImageView).setImageResource(model.img)
                }
            }
            TITLE_LAYOUT_ITEM -> {
                val titleModel = item as TitleModel
                (binding as TripleTextBinding?)?.apply {
                    title.text = titleModel.title
                    tvNum.text = titleModel.num
                    val sub = titleModel.subTitle
                    subTitle.visibility = if (sub.isNotBlank()) View.VISIBLE else View.GONE
                    subTitle.text = sub
                }
            }
            DIY_SOURCE_ITEM -> {
                val model = item as TeldeRioMode
                (binding as SwatchBinding?)?.apply {
                    val colorView = image
                    if (model.dialogPop) {
                        colorView.background = null
                        colorView.setImageResource(R.drawable.btn_add_diy)
                    } else {
                        val color = Color.parseColor(model.color)
                        val bg = GradientDrawable()
                        bg.shape = GradientDrawable.OVAL
                        bg.setColor(color)
                        if (Color.alpha(color) == 0xFF && Color.red(color) == 0xFF && Color.green(color) == 0xFF &&
                            Color.blue(color) == 0xFF && context.resources.getBoolean(R.bool.showStrokeOnPureWhite)
                        ) {
                            bg.setStroke(com.mbridge.msdk.advanced.signal.c_2.n(context, 1, 1).toInt(),
                                ContextCompat.getColor(context, R.color.detail_stroke_color))
                        }
                        colorView.background = bg
                        colorView.setImageResource(0)
                    }
                    select.visibility = if (model.selected) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val model = item as TeldeRioMode
                (binding as SwatchBinding?)?.apply {
                    image.setImageResource(model.drawableRes)
                    image.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.radio_tint_color))
                    select.visibility = if (model.selected) View.VISIBLE else View.GONE
                }
            }
        }
    }

    companion object {
        const val AI_STYLE_ITEM = 3
        const val TITLE_LAYOUT_ITEM = 4
        const val DIY_SOURCE_ITEM = 9
    }
}
