/*
 * Shows preview images, each drawn twice: sharp in previewImage and blurred as the row background
 * through BlurImageTarget. Binding and recycling both cancel the holder's coroutines and clear its
 * Glide target first, so late loads and blurs for an old item are dropped. The frame's width,
 * height and top margin follow itemWidth, itemHeight and topMargin on every bind. Clicks on the
 * image go to a SwitchClickListener with code 13.
 */
package app.iconpack.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.view.RoundedCornerImageView
import com.live.wallpaper.theme.background.launcher.free.R
import app.dispatch3.SwitchClickListener
import app.clicks.DispatchFunction
import app.dispatch3.CallbackDispatcher as SwitchingInvokeFunction
import kotlinx.coroutines.cancelChildren

class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Models are handed straight to Glide's load, so each must be a type Glide accepts, such as a
     * String URL, Uri or File.
     */
    val items = mutableListOf<Any>()

    var topMargin: Int = 0

    /**
     * A value of zero or less leaves that dimension as inflated from the layout.
     */
    var itemWidth = 0
    var itemHeight = 0
    var selectionListener: SwitchingInvokeFunction? = null
    var dispatchFunction: DispatchFunction? = null
    /**
     * Adapter positions whose blurred background BlurImageTarget has shown.
     */
    val loadedPositions = mutableSetOf<Int>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PreviewViewHolder
        val model = items[position]
        // The model is stored first so that BlurImageTarget's checks compare against it.
        holder.item = model

        // Cancels any blur still running for the model previously bound to this holder.
        holder.scope.coroutineContext.cancelChildren()
        holder.target?.let {
            Glide.with(holder.binding.root).clear(it)
        }

        val binding = holder.binding
        // The placeholder covers the row until the new blur arrives.
        binding.blurBg.setImageResource(R.drawable.bk_placeholder_draw)

        val binding1 = binding.frameImage
        (binding1.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            if (this@PreviewAdapter.itemWidth > 0 && this.width != this@PreviewAdapter.itemWidth) {
                this.width = this@PreviewAdapter.itemWidth
            }
            if (this@PreviewAdapter.itemHeight > 0 && this.height != this@PreviewAdapter.itemHeight) {
                this.height = this@PreviewAdapter.itemHeight
            }
            // topMargin is copied even when it is zero, unlike width and height.
            if (this.topMargin != this@PreviewAdapter.topMargin) {
                this.topMargin = this@PreviewAdapter.topMargin
            }
            binding1.layoutParams = this
        }
        binding.previewImage.let {
            val view = it
            Glide.with(view).load(model).into(view)
            view.setOnClickListener(SwitchClickListener(13, this@PreviewAdapter, holder))
        }
        // A new target is made on every bind; it keeps this model for its stale checks.
        holder.target = BlurImageTarget(holder, model, this@PreviewAdapter, position)
        Glide.with(binding.blurBg).asBitmap().load(model).into(holder.target!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, adapterItem: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.preview_items, parent, false)
        val root = view as ConstraintLayout
        // id tracks the lookup in progress, so the exception names the first view that is missing.
        var id = R.id.blurBg
        (view.findViewById<ImageView>(id))?.let { background ->
            id = R.id.frame_image
            (view.findViewById<ImageView>(id))?.let { imageView ->
                id = R.id.preview_image
                (view.findViewById<RoundedCornerImageView>(id))?.let { imageView1 ->
                    return PreviewViewHolder(
                        this,
                        ActivityFavoritesBinding(root, background, imageView, imageView1)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val holder = holder as PreviewViewHolder
        // A null item makes any callback still in flight see a mismatch and stop.
        holder.item = null

        holder.scope.coroutineContext.cancelChildren()
        holder.target?.let {
            Glide.with(holder.binding.root).clear(it)
        }
        holder.target = null
        val binding = holder.binding
        Glide.with(binding.previewImage).clear(binding.previewImage)
        binding.blurBg.let {
            Glide.with(it).clear(it)
            // The old blur is removed so the pooled view shows nothing until it is bound again.
            it.setImageDrawable(null)
        }
    }
}
