// Placeholder for src/main/java/app/clicks/ItemBinder.kt, built only while that file is left out
// (its other rows need bindings and models not built yet): the AI style row (AI_STYLE_ITEM) that
// the AI screen's style list (IconPageFactory2) shows, as that file holds it.
package app.clicks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.binding.AiStyleBinding
import app.ui.base.BaseViewHolder
import chip.ui.ChipOutlineProvider
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.AIStyleMode

open class ItemBinder(val viewType: Int) : BaseViewHolder(1) {
    var binding: Any? = null

    override fun getLayoutId(): Int = R.layout.ai_item_style

    override fun bindViews() {
        val root = itemView as ConstraintLayout
        binding = AiStyleBinding(
            root, ViewCompat.requireViewById<View>(root, R.id.bgStyle),
            ViewCompat.requireViewById<ImageView>(root, R.id.imgStyle), ViewCompat.requireViewById<TextView>(root, R.id.tvTitle),
        )
    }

    override fun bindData(position: Int, item: Any?) {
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

    companion object {
        const val AI_STYLE_ITEM = 3
    }
}
