/*
 * Builds the dialog's view in code: the message above a row holding an optional cancel button and
 * a confirm button. Cancel always goes to AiCloseClickListener with action 2. Confirm goes there
 * with type when a handler is set; otherwise it calls onConfirm and dismisses. The fields are read
 * only here, so they must be set before the view is created.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.MultiRoleHandler
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The AI screen's message dialog: [type] 1 a hint with one confirm button, 0 the exit question.
 * With a [handler] (whose target is the AI screen) confirm leaves the screen through
 * AiCloseClickListener; otherwise it runs [onConfirm].
 */
class AiDialog : BaseDialogFragment() {
    var type: Int = 0
    var message: String? = null
    var showNegative: Boolean = true
    var onConfirm: (() -> Unit)? = null

    @JvmField
    var handler: MultiRoleHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16dp to pixels, truncated; for example, at density 2.75 this is 16 × 2.75 = 44
        // px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = message })
            // END gravity pushes the buttons to the trailing edge. Cancel is added first, so in a
            // left-to-right layout it sits left of confirm.
            val buttons = LinearLayout(context).apply { gravity = Gravity.END }
            if (showNegative) {
                buttons.addView(Button(context).apply {
                    id = R.id.ai_dialog_cancel
                    setText(android.R.string.cancel)
                    setOnClickListener(AiCloseClickListener(this@AiDialog, 2))
                })
            }
            buttons.addView(Button(context).apply {
                id = R.id.ai_dialog_confirm
                setText(android.R.string.ok)
                setOnClickListener(
                    if (this@AiDialog.handler != null) AiCloseClickListener(this@AiDialog, type)
                    else View.OnClickListener {
                        onConfirm?.invoke()
                        // dismissAllowingStateLoss doesn't throw if the click arrives after the
                        // fragment's state has been saved.
                        dismissAllowingStateLoss()
                    }
                )
            })
            addView(buttons)
        }
    }
}
