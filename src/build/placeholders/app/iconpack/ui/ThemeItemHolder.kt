// Placeholder for src/main/java/app/iconpack/ui/ThemeItemHolder.kt, built only while that file is
// left out (its other view types serve the feedback, file and theme-install screens, whose classes
// are not in the build in its form yet): the control center's permission rows (view types 0 and
// 1), and the feedback form's uploads (view type 2), as that file binds them.
package app.iconpack.ui

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.content.ContentBinding
import app.listeners.OnItemClickListener
import app.steps.StepViews
import app.text.StringUtils
import app.ui.base.BaseViewHolder
import app.ui.dispatch.MultiDispatchListener
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

class ThemeItemHolder(val source: Any?, val viewType: Int) : BaseViewHolder(1) {
    var binding: Any? = null

    /** View type 2's views (the constructor argument, the adapter, stays in [source]). */
    private var uploadViews: UploadViews? = null

    class UploadViews(val card: View, val delete: View, val add: View, val text: View, val play: View, val image: View)

    override fun getLayoutId(): Int = when (viewType) {
        0 -> R.layout.item_themes_base
        2 -> R.layout.item_feedback_upload
        else -> R.layout.item_themes_base1
    }

    override fun bindViews() {
        when (viewType) {
            2 -> {
                val root = itemView ?: return
                var id = R.id.image_handler
                val card = j_2.l(R.id.image_handler, root) as com.google.android.material.card.MaterialCardView?
                if (card != null) {
                    id = R.id.remove
                    val delete = j_2.l(R.id.remove, root) as ImageView?
                    if (delete != null) {
                        root as ConstraintLayout
                        id = R.id.add
                        val add = j_2.l(R.id.add, root) as ImageView?
                        if (add != null) {
                            id = R.id.text
                            val tip = j_2.l(R.id.text, root) as TextView?
                            if (tip != null) {
                                id = R.id.play
                                val play = j_2.l(R.id.play, root) as ImageView?
                                if (play != null) {
                                    id = R.id.image
                                    val image = j_2.l(R.id.image, root) as ImageView?
                                    if (image != null) {
                                        uploadViews = UploadViews(card, delete, add, tip, play, image)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            0 -> {
                val root = itemView
                if (root != null) {
                    // `id` tracks the view being looked up, so the exception names the first one
                    // that is missing.
                    var id = R.id.img
                    val img = j_2.l(R.id.img, root) as ImageView?
                    if (img != null) {
                        id = R.id.action
                        val actionBtn = j_2.l(R.id.action, root) as TextView?
                        if (actionBtn != null) {
                            id = R.id.icons_content
                            val txtCount = j_2.l(R.id.icons_content, root) as TextView?
                            if (txtCount != null) {
                                id = R.id.more
                                val btnMore = j_2.l(R.id.more, root) as TextView?
                                if (btnMore != null) {
                                    id = R.id.icons_title
                                    val txt = j_2.l(R.id.icons_title, root) as TextView?
                                    if (txt != null) {
                                        // The layout root must be a CardView; any other root
                                        // throws ClassCastException here.
                                        root as CardView
                                        binding = ContentBinding(img, actionBtn, txtCount, btnMore, txt, 17)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // This is reached only when a lookup returned null. If itemView is null,
                    // nothing is assigned and bindData returns early.
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }

            1 -> {
                val root = itemView
                if (root != null) {
                    var id = R.id.cover
                    val img = j_2.l(R.id.cover, root) as ImageView?
                    if (img != null) {
                        id = R.id.cover_edge
                        val imgEdge = j_2.l(R.id.cover_edge, root) as ImageView?
                        if (imgEdge != null) {
                            id = R.id.theme_layout
                            val layout = j_2.l(R.id.theme_layout, root) as ConstraintLayout?
                            if (layout != null) {
                                id = R.id.img
                                val icon = j_2.l(R.id.img, root) as ImageView?
                                if (icon != null) {
                                    id = R.id.avatar
                                    val avatar = j_2.l(R.id.avatar, root) as ImageView?
                                    if (avatar != null) {
                                        id = R.id.action
                                        val action = j_2.l(R.id.action, root) as TextView?
                                        if (action != null) {
                                            id = R.id.icons_content
                                            val txtCount = j_2.l(R.id.icons_content, root) as TextView?
                                            if (txtCount != null) {
                                                id = R.id.icons_title
                                                val txt = j_2.l(R.id.icons_title, root) as TextView?
                                                if (txt != null) {
                                                    root as CardView
                                                    binding = StepViews(
                                                        img, imgEdge, layout, icon, avatar, action, txtCount, txt
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                }
            }
        }
    }

    override fun bindData(position: Int, data: Any) {
        when (viewType) {
            2 -> {
                val itemModel1 = data as com.live.wallpaper.theme.background.launcher.free.model.FeedbackUploadMode
                val views = uploadViews ?: return
                val card = views.card
                val add = views.add as ImageView
                val play = views.play as ImageView
                val text = views.text as TextView
                val delete = views.delete as ImageView
                if (itemModel1.isPlaceholder) {
                    delete.visibility = View.GONE
                    text.visibility = View.VISIBLE
                    play.visibility = View.GONE
                    add.visibility = View.VISIBLE
                    card.visibility = View.GONE
                    text.text = itemModel1.hintText
                } else {
                    delete.visibility = View.VISIBLE
                    text.visibility = View.GONE
                    add.visibility = View.INVISIBLE
                    card.visibility = View.VISIBLE
                    play.visibility = if (itemModel1.video) View.VISIBLE else View.GONE
                    val preview = views.image as ImageView
                    com.bumptech.glide.Glide.with(preview).load(itemModel1.uri).into(preview)
                    delete.setOnClickListener(
                        app.dispatch3.SwitchClickListener(15, source as FeedbackUploadAdapter, itemModel1)
                    )
                }
            }
            0 -> {
                val itemModel = data as TitleModel
                val binding = binding as ContentBinding? ?: return
                (binding.title as TextView).text = itemModel.title
                (binding.description as TextView).text = itemModel.description
                (binding.image as ImageView).setImageResource(itemModel.iconRes)
                val more = binding.more as TextView
                val tertiaryTitle = itemModel.tertiaryTitle
                val hasMore = !StringUtils.isEmpty(tertiaryTitle)
                more.visibility = if (hasMore) View.VISIBLE else View.GONE
                more.text = tertiaryTitle
                // This assignment replaces the whole flag set with underline alone rather than
                // adding to it.
                more.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                val granted = itemModel.granted
                val action = binding.action as TextView
                // The listener is attached in both cases, but a disabled TextView does not fire
                // it.
                if (granted) {
                    action.setBackgroundResource(R.drawable.shape_common_button_gray)
                    action.text = context.getString(R.string.text_going_to_use)
                    action.isEnabled = false
                } else {
                    action.setBackgroundResource(R.drawable.shape_common_button_blue)
                    action.text = context.getString(R.string.text_download)
                    action.isEnabled = true
                }
                // The listener is rebuilt on every bind so it carries the current position.
                action.setOnClickListener(OnItemClickListener(this, position, 1))
            }

            1 -> {
                val itemModel = data as TitleModel
                val binding = binding as StepViews? ?: return
                (binding.title as TextView).text = itemModel.title
                (binding.description as TextView).text = itemModel.description
                val icon = binding.iconEdge as ImageView
                icon.setImageResource(itemModel.iconRes)
                val arrow = binding.cover as ImageView
                if (itemModel.expanded) {
                    arrow.rotation = 90f
                    icon.visibility = View.VISIBLE
                } else {
                    arrow.rotation = -90f
                    icon.visibility = View.GONE
                }
                val granted = itemModel.granted
                val action = binding.action as TextView
                if (granted) {
                    action.setBackgroundResource(R.drawable.shape_common_button_gray)
                    action.text = context.getString(R.string.text_going_to_use)
                    action.isEnabled = false
                } else {
                    action.setBackgroundResource(R.drawable.shape_common_button_blue1)
                    action.text = context.getString(R.string.text_filter_text)
                    action.isEnabled = true
                }
                val avatar = binding.avatar as ImageView
                avatar.visibility = if (itemModel.recommended) View.VISIBLE else View.GONE
                val showArrow = itemModel.showArrow
                val arrowGo = binding.coverEdge as ImageView
                // The go arrow takes the place of the expand arrow and the action. INVISIBLE keeps
                // their space, so the row does not shift.
                if (showArrow) {
                    arrow.visibility = View.INVISIBLE
                    action.visibility = View.INVISIBLE
                    arrowGo.visibility = View.VISIBLE
                } else {
                    arrow.visibility = View.VISIBLE
                    action.visibility = View.VISIBLE
                    arrowGo.visibility = View.GONE
                }
                // Both buttons share one listener class; only the last argument, 0 or 1, tells
                // them apart.
                arrowGo.setOnClickListener(ActionClickListener(this, position, 0))
                action.setOnClickListener(ActionClickListener(this, position, 1))
                val clickListener = ThemeClickListener(this, position, itemModel)
                (binding.theme as ConstraintLayout).setOnClickListener(clickListener)
            }
        }
    }
}
