package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Offers to remove a resource's watermark: its preview ([thumbUrl]) and "watch an ad to remove
 * the watermark", which runs [onUnlock]; "use with watermark" just closes it.
 */
class WaterMaskUnlockDialog : DialogFragment() {
    var thumbUrl: String? = null
    var previewType: PreviewType = PreviewType.CONTROL_WALLPAPER_LIVE
    var onUnlock: (() -> Unit)? = null
    var selectedIndex: Int = 0
    var items: List<Any?> = emptyList()

    /** The same values, as the live wallpaper screen names them. */
    var preview: String?
        get() = thumbUrl
        set(value) { thumbUrl = value }
    var callback: (() -> Unit)?
        get() = onUnlock
        set(value) { onUnlock = value }
    var position: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext()).apply {
            adjustViewBounds = true
            maxHeight = (240 * resources.displayMetrics.density).toInt()
        }
        thumbUrl?.let { Glide.with(this).load(it).into(image) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.remove_watermark_title)
            .setView(image)
            .setPositiveButton(R.string.expand_watch_an_ad) { _, _ -> onUnlock?.invoke() }
            .setNegativeButton(R.string.watermark, null)
            .create()
    }

    companion object {
        /** A dialog for [thumbUrl] of [type], whose ad unlock runs [onUnlock]. */
        @JvmStatic
        fun newInstance(thumbUrl: String?, type: PreviewType, index: Int, items: List<Any?>, onUnlock: () -> Unit) =
            WaterMaskUnlockDialog().also {
                it.thumbUrl = thumbUrl
                it.previewType = type
                it.selectedIndex = index
                it.items = items
                it.onUnlock = onUnlock
            }
    }
}
