/*
 * Clears the item's lock when invoked. If unlocked is true, it shows a single-icon preview dialog
 * wired to RewardCallback and refreshes the row; otherwise it installs the icon. In both cases the
 * host's action view is re-enabled.
 */
package app.iconpack.ui

import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import app.dialog.ConfirmDialog
import app.dialog.ResourceKind
import app.iconpack.model.IconItem

internal class UnlockPreviewAction(
    private val iconFile: IconItem,
    private val unlocked: Boolean,
    private val host: IconPickerHost,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        iconFile.isLocked = false
        if (unlocked) {
            val activity = host.activity
            // The dialog needs a live activity and a resolvable file, but the row refresh below
            // runs either way.
            if (!activity.isDestroyed && !activity.isFinishing) {
                val path = iconFile.resolveFile(activity, host.storageKey)?.absolutePath
                if (path != null) {
                    val callback = RewardCallback(host, iconFile, position, 2)
                    val singleDialog = ConfirmDialog()
                    singleDialog.previewPath = path
                    singleDialog.previewType = ResourceKind.ICON_SINGLE
                    singleDialog.startIndex = 0
                    singleDialog.items = emptyList()
                    singleDialog.listener = callback::onCancel
                    // With isCancelable false, back presses and outside taps do not dismiss the
                    // dialog.
                    singleDialog.isCancelable = false
                    singleDialog.show(activity.supportFragmentManager, "WaterMaskUnlockSingle")
                }
            }
            host.adapter.notifyItemChanged(position)
        } else {
            host.installIcon(iconFile)
        }
        host.binding?.actionView?.setEnabled(true)
    }
}
