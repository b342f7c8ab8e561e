// Placeholder for src/main/java/app/clicks/ItemBinder.kt, built only while that file is left out
// (its other rows need bindings and helpers of screens not in the build yet): the section title
// row (TITLE_LAYOUT_ITEM) of the control center's permission list, and the DIY editor's colour
// (DIY_SOURCE_ITEM) and shape rows, as that file binds them.
package app.clicks

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.iconpack.ui.TitleModel
import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.TeldeRioMode

open class ItemBinder(val viewType: Int) : BaseViewHolder(1) {
    var binding: Any? = null

    private class TripleTextBinding(val title: TextView, val subTitle: TextView, val tvNum: TextView)
    private class SwatchBinding(val image: ImageView, val select: ImageView)

    override fun getLayoutId(): Int = when (viewType) {
        TITLE_LAYOUT_ITEM -> R.layout.item_title
        DIY_SOURCE_ITEM -> R.layout.item_more_bg
        else -> R.layout.item_more_icon
    }

    override fun bindViews() {
        val root = itemView ?: return
        binding = when (viewType) {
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
        const val TITLE_LAYOUT_ITEM = 4
        const val DIY_SOURCE_ITEM = 9
    }
}
