package app.clicks

import android.content.DialogInterface
import app.ui2.ThemeInstallFragment

/** A dialog closed; [kind] says whose. 7: an icon row's app picker, which may open again. */
class DismissListener(private val target: Any?, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (kind == 7) (target as ThemeInstallFragment).pickerShown = false
    }
}
