package app.dialog

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import android.view.View
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Shows a resource with its watermark ([imagePath], of kind [previewType]) and asks: keep the
 * watermark (confirm) or remove it by watching an ad (cancel). The answer goes to [actions].
 */
class ConfirmDialog : BaseDialogFragment() {
    var imagePath: String? = null
    var previewType: ResourceKind? = null
    var startIndex = 0
    var extraItems: List<Any> = emptyList()

    @JvmField
    var actions: DialogActions? = null

    /** The same hooks, as the unlock flows name them. */
    var listener: DialogActions?
        get() = actions
        set(value) {
            actions = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_confirm_watermark, null, false)
        imagePath?.let { ViewCompat.requireViewById<ImageView>(view, R.id.confirm_image).setImageBitmap(BitmapFactory.decodeFile(it)) }
        ViewCompat.requireViewById<View>(view, R.id.confirm_keep).setOnClickListener(ConfirmClickListener(this, 0))
        ViewCompat.requireViewById<View>(view, R.id.confirm_remove).setOnClickListener(ConfirmClickListener(this, 1))
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }
}
