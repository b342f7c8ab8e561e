package app.ui2

import app.iconpack.ui.BaseItemAdapter

/**
 * My AI pictures; a tapped one opens in the wallpaper preview (ListenerAdapter kind 13), in the "My" lists' layout.
 * Smallest version: the members that its first-commit callers use; the owner of the My screens
 * fills it.
 */
abstract class AiPhotoManageFragment : BaseBillFragment() {
    /** CLOSE lists the items; DELETE picks items to delete. */
    val editMode: DialogAction get() = state

    abstract fun listAdapter(): BaseItemAdapter

    fun listBinding() = binding

    /** The items picked in delete mode. */
    abstract fun selectedItems(): List<Any>?

    /** Lists the local pictures, deleting those of [keys] first (ControlLoadClickListener's reload). */
    abstract suspend fun loadLocalFiles(keys: List<Any>?)
}
