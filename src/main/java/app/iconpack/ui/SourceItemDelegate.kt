/*
 * Binds one source card. bindViews looks up the card's five child views into a ContentBinding, and
 * bindData fills them from a SourceBrief: it plays the loading animation, loads the thumbnail with
 * Glide or shows a placeholder, and shows or hides the new-tag animation, the free mark and a page
 * label seen only in debug.
 */
package app.iconpack.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.ui.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.monti.lib.pag.PagAnimationImageView
import app.content.ContentBinding
import app.ads4.ActivityUtil

// Kind 16 of the merged binding: its five views in the order this cell passes them.
private val ContentBinding.loadingView get() = image as PagAnimationImageView
/**
 * These aliases read the binding's generic slots as this card's views, in the order the binding is
 * built with below.
 */
private val ContentBinding.newTagView get() = action as PagAnimationImageView
private val ContentBinding.pageInfoView get() = description as TextView
private val ContentBinding.iconView get() = more as ShapeableImageView
private val ContentBinding.freeMarkView get() = title as ImageView

/**
 * With hideNewTag set, neither the new-tag animation nor the free mark is ever shown.
 */
class SourceItemDelegate(val hideNewTag: Boolean): BaseViewHolder(1) {

    /**
     * Stays null until bindViews finds all five views; until then bindData changes no view.
     */
    var binding: ContentBinding? = null

    override fun getLayoutId(): Int = R.layout.ly_source_item

    /**
     * The root must be a MaterialCardView, or the cast throws a ClassCastException.
     */
    override fun bindViews() {
        itemView?.let { root ->
            // the item root must be a card
            root as MaterialCardView
            // id always names the view being looked up, so when a lookup returns null the
            // exception below reports that first missing view.
            var id = R.id.loading_view
            val loadingView = com.facebook.appevents.j_2.l(R.id.loading_view, root) as PagAnimationImageView?
            if (loadingView != null) {
                id = R.id.new_tag_view
                val newTagView = com.facebook.appevents.j_2.l(R.id.new_tag_view, root) as PagAnimationImageView?
                if (newTagView != null) {
                    id = R.id.page_info_view
                    val pageInfoView = com.facebook.appevents.j_2.l(R.id.page_info_view, root) as TextView?
                    if (pageInfoView != null) {
                        id = R.id.icon_view
                        val iconView = com.facebook.appevents.j_2.l(R.id.icon_view, root) as ShapeableImageView?
                        if (iconView != null) {
                            id = R.id.free_mark_view
                            val freeMarkView = com.facebook.appevents.j_2.l(R.id.free_mark_view, root) as ImageView?
                            if (freeMarkView != null) {
                                // All five views were found, so the binding is stored and the
                                // error path is skipped.
                                binding = ContentBinding(loadingView, newTagView, pageInfoView, iconView, freeMarkView, 16)
                                return
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }


    override fun bindData(position: Int, data: Any?) {
        val audio = data as SourceBrief
        val hideNewTag = hideNewTag
        val b = binding
        // The asset path literal is not blank, so the tag shows exactly when hideNewTag is false
        // and the item is new.
        if (!hideNewTag && !"assets://pag/new_tag.pag".isBlank() && audio.isNew) {
            b?.newTagView?.visibility = View.VISIBLE
            b?.newTagView?.repeatCount = 0
            b?.newTagView?.path = "assets://pag/new_tag.pag"
            b?.newTagView?.play()
        } else b?.newTagView?.visibility = View.GONE

        b?.let { holder ->
            val iconView: AppCompatImageView = holder.iconView
            val iconUrl = audio.thumb
            b.loadingView.path = "assets://pag/loading.pag"
            b.loadingView.repeatCount = 0
            b.loadingView.play()
            // A null, empty or "none" thumb counts as no image.
            if (!iconUrl.isNullOrEmpty() && !iconUrl.equals("none")) {
                Glide.with(iconView)
                    .load(iconUrl)
                    .centerCrop()
                    .into(iconView)
            } else {
                // Clearing first cancels any load still running for a recycled card, so an older
                // thumbnail does not land over the placeholder.
                Glide.with(iconView).clear(iconView)
                iconView.setImageResource(R.drawable.ic_broken_image_placeholder)
            }

        }
        // Reads, for example, "page:2 index:5 key:abc", and is visible only while
        // ActivityUtil.isDebug is true.
        b?.pageInfoView?.text =
            "page:" + audio.localPage + " index:" + audio.localIndexInPage +" key:"+audio.key
        b?.pageInfoView?.visibility = if (ActivityUtil.isDebug) View.VISIBLE else View.GONE
        // The free mark appears for items whose ifFree() is false, unless hideNewTag is set.
        b?.freeMarkView?.visibility =  if (!hideNewTag && !audio.ifFree()) View.VISIBLE else View.GONE
    }


}
