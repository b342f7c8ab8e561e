package listeners

import android.app.Dialog
import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import kotlin.jvm.internal.Ref

/**
 * The widget editor's colour picker dialog; kind 1 is its confirm button: the colour the picker
 * last reported ([picked]) becomes the widget's text colour, and the dialog closes.
 */
class DialogClickListener(
    private val picked: Ref.ObjectRef<Any?>,
    private val dialog: Dialog,
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 1) return
        val activity = target as WidgetEditActivity
        (picked.element as? Int)?.let {
            activity.textColorOverride = String.format("#%06X", 0xFFFFFF and it)
            activity.refreshViews()
        }
        dialog.dismiss()
    }
}
