// Stand-in for appcompat's ToolbarActionBar internals (package-private there), which the menu
// callback role of app/ui/Dispatcher reads: the toolbar's menu view, its overflow popup and the
// window callback.
package appbar

import android.view.Window
import android.widget.PopupWindow

class ToolbarAppBar(@JvmField val decorToolbar: DecorToolbar, @JvmField val windowCallback: Window.Callback)

class DecorToolbar(@JvmField val toolbar: ToolbarView)

class ToolbarView(@JvmField val menuView: ActionMenu?)

class ActionMenu(@JvmField val e: ActionMenuPresenter?)

class ActionMenuPresenter(@JvmField val u: OverflowPopup?) {
    /** Hides the overflow menu's popup. */
    fun l(): Boolean {
        val popup = u ?: return false
        popup.popup.dismiss()
        return true
    }
}

class OverflowPopup(@JvmField val popup: PopupWindow) {
    fun isShowing(): Boolean = popup.isShowing
}
