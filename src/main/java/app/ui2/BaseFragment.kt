package app.ui2

import android.app.Dialog
import app.ads3.AdDialogView
import app.iconpack.ui.BaseItemAdapter

/**
 * My widgets; a tapped one is installed or previewed (ListenerAdapter kind 11), in the "My" lists' layout.
 * Smallest version: the members that its first-commit callers use; the owner of the My screens
 * fills it.
 */
abstract class BaseFragment : BaseBillFragment() {
    /** CLOSE lists the items; DELETE picks items to delete. */
    val editMode: DialogAction get() = state

    /** The music-app dialog while it is shown. */
    var musicDialog: Dialog? = null

    /** The ad dialog while it is shown (released by PermissionDismissListener mode 1). */
    @JvmField
    var adDialog: AdDialogView? = null

    /** Whether a type 9 widget's preview shows the banner. */
    var previewMode = false

    abstract fun listAdapter(): BaseItemAdapter

    fun listBinding() = binding

    /** The items picked in delete mode. */
    abstract fun selectedItems(): List<Any>?
}
