/*
 * Binds one WidgetItem into a card that previews the widget and shows whichever applies of the
 * watermark, lock, price, install badge or unlocked label. bindViews resolves eight child views
 * into a WidgetViews bundle or throws, naming the first one missing. bindData then sizes the
 * preview by position, schedules the preview image, and sets visibilities from the item's lock
 * state combined with flags that the list adapter copies in before each bind. The posted preview
 * runnable is kept in pendingPreview so that a rebind or a recycle can cancel it.
 */
package app.iconpack.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads4.RemoteConfig
import com.live.wallpaper.theme.background.launcher.free.R
import app.binding.WidgetViews
import app.clicks.CallbackRunnable
import app.ui.base.BaseViewHolder
import app.user.AppUtils as UnlockModeStore
import app.util2.Banner
import com.bumptech.glide.Glide
import com.facebook.appevents.j_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier

class WidgetItemViewHolder(layout: Int) : BaseViewHolder(layout) {
    /**
     * True when watermarks are removed for the whole list; this hides the watermark and the
     * locked, price and badge labels, and shows the unlocked label.
     */
    var watermarkRemoved = false
    var watermarkDisabled = false
    /**
     * Goods names whose watermark is already removed. It is lateinit, so it must be assigned
     * before bindData reads it, or the read throws.
     */
    lateinit var itemWatermarkRemoved: Set<String>
    var fragmentHolder: Banner? = null
    /**
     * When the watermark shows, bindData reads this as a Set of goods names whose select button is
     * disabled; anything else makes that cast throw.
     */
    lateinit var watermarkRemoveDisabled: Any
    var views: WidgetViews? = null
    /**
     * The preview runnable last posted to the preview view; it is removed before a new one is
     * posted and when the adapter recycles this holder.
     */
    var pendingPreview: CallbackRunnable? = null

    override fun getLayoutId() = R.layout.view_item_widget

    override fun bindViews() {
        val view = this.itemView ?: return
        // Each lookup stops at the first missing view; its id is reported below
        var id = R.id.locked_label
        val lockedLabel = j_2.l(id, view) as TextView?
        if (lockedLabel != null) {
            // The root must be a MaterialCardView; any other root type throws a ClassCastException
            // here.
            view as MaterialCardView
            id = R.id.install_badge
            val installBadge = j_2.l(id, view) as TextView?
            if (installBadge != null) {
                id = R.id.unlocked_label
                val unlockedLabel = j_2.l(id, view) as TextView?
                if (unlockedLabel != null) {
                    id = R.id.preview_image
                    val previewView = j_2.l(id, view) as ShapeableImageView?
                    if (previewView != null) {
                        id = R.id.price_label
                        val priceLabel = j_2.l(id, view) as TextView?
                        if (priceLabel != null) {
                            id = R.id.select_button
                            val selectBtn = j_2.l(id, view) as ImageView?
                            if (selectBtn != null) {
                                id = R.id.preview_button
                                val previewBtn = j_2.l(id, view) as ImageView?
                                if (previewBtn != null) {
                                    id = R.id.watermark_layout
                                    val watermarkLayout = j_2.l(id, view) as ConstraintLayout?
                                    if (watermarkLayout != null) {
                                        // Reached only when all eight lookups succeed; returning
                                        // here skips the throw below.
                                        views = WidgetViews(
                                            lockedLabel,
                                            installBadge,
                                            unlockedLabel,
                                            previewView,
                                            priceLabel,
                                            selectBtn,
                                            previewBtn,
                                            watermarkLayout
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
        // id still holds the last id tried. For example, if preview_image is missing, the message
        // names preview_image, even though the three earlier views were found.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun bindData(position: Int, data: Any?) {
        val item = data as WidgetItem
        // Nothing is bound if bindViews never built the views.
        val currentViews = views ?: return
        val previewView = currentViews.previewImage
        val params = previewView.layoutParams as ConstraintLayout.LayoutParams
        val resources = context.resources
        val ratio = resources?.getBoolean(R.bool.screen_keyboard)
        val selectedIndex: Int
        // Every third position gets the 2x2 ratio and the second preview, and the rest get 2x4 and
        // the first: positions 0 and 3 use index 1, while positions 1, 2 and 4 use index 0.
        val ratioText = if (position % 3 == 0) {
            selectedIndex = 1
            context.getString(R.string.dimension_widget_2x2)
        } else {
            selectedIndex = 0
            context.getString(R.string.dimension_widget_2x4)
        }
        params.dimensionRatio = ratioText
        previewView.layoutParams = params
        val list = item.list
        // A preview is taken only when the list has exactly three entries; any other size, or a
        // null list, falls back to the placeholder.
        val file = if (list != null && list.size == 3) {
            item.list?.get(selectedIndex)?.preview
        } else {
            null
        }

        if (file == null) {
            // Clearing Glide and dropping the pending runnable first keeps an earlier item's image
            // from landing over the placeholder on this recycled view.
            Glide.with(previewView).clear(previewView)
            pendingPreview?.let { previewView.removeCallbacks(it) }
            previewView.setImageResource(R.drawable.bg_widget_preview)
        } else {
            pendingPreview?.let { previewView.removeCallbacks(it) }
            Glide.with(previewView).clear(previewView)
            // The CallbackRunnable carries the view and preview file and is posted rather than run
            // now. It is stored so that the next bind or a recycle can remove it.
            previewView.post(CallbackRunnable(7, previewView, file).also { pendingPreview = it })
        }
        val goodsName = item.themeGoodsName
        val removed = watermarkRemoved
        val disabled = watermarkDisabled
        val locked = item.isLock
        val itemRemoved = itemWatermarkRemoved.contains(goodsName)
        // The watermark shows only if the current unlock mode has a watermark tier, the item is
        // unlocked and not in itemWatermarkRemoved, and neither list flag is set.
        val showWatermark =
            hasWatermarkTier(UnlockModeStore.getUnlockMode()) && !disabled && !removed && !locked && !itemRemoved
        views?.watermarkLayout?.let {
            it.visibility = if (showWatermark) View.VISIBLE else View.GONE
        }
        views?.installBadge?.let {
            val remoteConfig = RemoteConfig.getInstance()
            it.visibility =
                if (remoteConfig.getConfig(false).installBadge && item.isLock && !watermarkRemoved && showWatermark.not()) View.VISIBLE else View.GONE
        }
        views?.lockedLabel?.let {
            it.visibility =
                if (item.isLock && !watermarkRemoved && showWatermark.not()) View.VISIBLE else View.GONE
        }
        views?.priceLabel?.let {
            it.visibility =
                if (item.isLock && !watermarkRemoved && showWatermark.not()) View.VISIBLE else View.GONE
        }
        // unlockedLabel shows for an unlocked or watermark-removed item only when no watermark
        // covers it. An unlocked item whose watermark is showing therefore hides this label as
        // well as the locked labels.
        val showUnlock = !item.isLock || watermarkRemoved
        val showLock = showUnlock && showWatermark.not()
        views?.unlockedLabel?.let {
            it.visibility = if (showLock) View.VISIBLE else View.GONE
        }
        // Listeners are attached only while the watermark shows: the preview button installs
        // directly (mode 0), and the select button goes through the rewarded ad (mode 1).
        if (showWatermark) {
            views?.selectButton?.let {
                // Select is disabled for goods names found in watermarkRemoveDisabled.
                it.isEnabled = goodsName !in (watermarkRemoveDisabled as Set<*>)
            }
            views?.previewButton?.setOnClickListener(
                WidgetItemClickListener(
                    this,
                    item,
                    0
                )
            )
            views?.selectButton?.setOnClickListener(
                WidgetItemClickListener(
                    this,
                    item,
                    1
                )
            )
        }
    }
}
