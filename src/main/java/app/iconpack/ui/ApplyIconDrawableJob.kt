/*
 * Shows a loaded app icon on the picker row, but only while the host's view lifecycle is at least
 * STARTED and the ImageView still carries this item's package tag. A null drawable falls back to
 * the host's placeholder for the position.
 */
package app.iconpack.ui

import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.iconpack.model.IconItem
import com.live.wallpaper.theme.background.launcher.free.R

internal class ApplyIconDrawableJob(
    private val host: IconPickerHost,
    private val imageView: ImageView,
    private val iconFile: IconItem,
    private val drawable: Drawable?,
    private val position: Int
) {

    fun execute() {
        if (!host.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val tag = imageView.getTag(R.id.tag_required_packages)
        // A different tag means the view now shows another package, so this stale result is
        // dropped.
        if (tag != iconFile.packageName) return

        if (drawable != null) {
            // The first commit's hidden is set for an app on this device; !hidden, updateActionButtons'
            // force, marks a row whose app is missing.
            val hidden = iconFile.isAvailable
            host.binding?.iconView?.setImageDrawable(drawable)
            host.binding?.markView?.setVisibility(View.VISIBLE)
            // The drawable goes to the binding's iconView rather than the imageView that carries
            // the tag.
            host.updateActionButtons(position, !hidden)
        } else {
            host.showPlaceholderIcon(position)
        }
    }
}
