package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import java.io.File

/**
 * The watermark unlock offer: the resource's preview ([previewPath], a [previewType] of [size])
 * and a button that runs [listener] (the ad unlock without the watermark); Close keeps the
 * watermark.
 */
class ConfirmDialog : BaseDialogFragment() {
    var previewPath: String? = null
    var previewType: ResourceKind? = null
    var size: Int = 1
    var items: List<Any?> = emptyList()

    /** The first of [items] shown. */
    var startIndex: Int = 0
    var listener: (() -> Unit)? = null

    /** The buttons' hooks (ConfirmClickListener): confirm runs [listener]. */
    @JvmField
    var actions: DialogActions? = object : DialogActions {
        override fun onConfirm() { listener?.invoke() }
        override fun onCancel() = Unit
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER; setPadding(32, 32, 32, 32) }
        val preview = ImageView(context).apply { id = R.id.confirmPreview }
        root.addView(preview, LinearLayout.LayoutParams(400, 400))
        previewPath?.let { path -> Glide.with(preview).load(if (path.startsWith("/")) File(path) else path).into(preview) }
        val confirm = TextView(context).apply { id = R.id.confirmButton; setText(R.string.widget_remove_watermark); setPadding(24, 24, 24, 24) }
        val close = TextView(context).apply { id = R.id.confirmClose; setText(R.string.widget_keep_watermark); setPadding(24, 24, 24, 24) }
        root.addView(confirm)
        root.addView(close)
        confirm.setOnClickListener(ConfirmClickListener(this, 0))
        close.setOnClickListener(ConfirmClickListener(this, 1))
        return root
    }
}
