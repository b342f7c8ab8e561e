// Placeholder for src/main/java/app/clicks/ItemBinder.kt, built only while that file is left out
// (its other rows need bindings and helpers of screens not in the build yet): the rows that screens
// in the build show, as that file binds them: the AI style row (AI_STYLE_ITEM) of the AI screen's
// style list and the section title row (TITLE_LAYOUT_ITEM) of the control center's permission list.
package app.clicks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.binding.AiStyleBinding
import app.iconpack.ui.TitleModel
import app.ui.base.BaseViewHolder
import chip.ui.ChipOutlineProvider
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.AIStyleMode

open class ItemBinder(val viewType: Int) : BaseViewHolder(1) {
    var binding: Any? = null

    private class TripleTextBinding(val title: TextView, val subTitle: TextView, val tvNum: TextView)

    override fun getLayoutId(): Int = when (viewType) {
        AI_STYLE_ITEM -> R.layout.ai_item_style
        else -> R.layout.item_title
    }

    override fun bindViews() {
        val root = itemView ?: return
        binding = when (viewType) {
            AI_STYLE_ITEM -> AiStyleBinding(
                root as ConstraintLayout, ViewCompat.requireViewById<View>(root, R.id.bgStyle),
                ViewCompat.requireViewById<ImageView>(root, R.id.imgStyle), ViewCompat.requireViewById<TextView>(root, R.id.tvTitle),
            )
            else -> TripleTextBinding(
                ViewCompat.requireViewById(root, R.id.title), ViewCompat.requireViewById(root, R.id.subTitle),
                ViewCompat.requireViewById(root, R.id.tvTitle),
            )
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
            else -> {
                val titleModel = item as TitleModel
                (binding as TripleTextBinding?)?.apply {
                    title.text = titleModel.title
                    tvNum.text = titleModel.num
                    val sub = titleModel.subTitle
                    subTitle.visibility = if (sub.isNotBlank()) View.VISIBLE else View.GONE
                    subTitle.text = sub
                }
            }
        }
    }

    companion object {
        const val AI_STYLE_ITEM = 3
        const val TITLE_LAYOUT_ITEM = 4
    }
}
