package app.ui2

import app.storage.ControlApplier

/** A dialog's closing action; [kind] says which. 1: the accessibility steps closed, their settings open for the control tab [target]. */
class DialogButtonListener(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 1) (target as ThemeInstallControlFragment).activity?.let { ControlApplier.openAccessibility(it) }
    }
}
