/*
 * Blurs a bitmap that Glide has loaded and shows it as a preview row's background. Work runs in
 * the holder's scope, so PreviewAdapter's cancelChildren on rebind or recycle stops it. The
 * holder's item is checked against the bound model before the blur and again on the main thread
 * after it. On success the tag goes into the adapter's loaded set and is passed to its selection
 * listener.
 */
package app.iconpack.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.AppUtils

class BlurImageTarget(
    val holder: PreviewViewHolder,
    val position: Any,
    val adapter: PreviewAdapter,
    val tag: Int
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        // Ignore results that arrive after the holder was bound to another item.
        if (holder.item != position) return

        // The blur runs on the IO dispatcher, and UI work goes back to Main.
        holder.scope.launch(Dispatchers.IO) {
            val context = (holder.binding.root as ConstraintLayout).context
            AppUtils.blurBitmap(context, bitmap, 15.0f)
            withContext(Dispatchers.Main) {
                // The holder may have been rebound while the blur ran, so it is checked again
                // here.
                if (holder.item != position) return@withContext
                holder.binding.blurBg.setImageBitmap(bitmap)
                // tag is the adapter position from bind time.
                adapter.loadedPositions.add(tag)
                adapter.selectionListener?.invoke(tag)
            }
        }
    }
}
