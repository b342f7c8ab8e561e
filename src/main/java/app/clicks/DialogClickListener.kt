package app.clicks

import android.app.Dialog
import android.view.View

/** A dialog's button: kind 0 closes the dialog. */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Dialog).dismiss()
        }
    }
}
