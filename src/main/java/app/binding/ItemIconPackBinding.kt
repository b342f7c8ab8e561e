package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of R.layout.item_icon_pack_2: an app's icon beside the pack's icon for it, and the row's buttons. */
class ItemIconPackBinding(
    val appIcon: ImageView,
    val actionIcon: ImageView,
    val installBadge: TextView,
    val checkBox: CheckBox,
    val iconImage: ImageView,
    val actionButton: TextView,
    val unlockButton: ImageView,
    val lockIcon: ImageView,
    val lockedContainer: ConstraintLayout,
) {
    // The row helpers name these views by what they show.
    val iconView: ImageView get() = appIcon
    val markView: View get() = actionIcon
    val actionView: View get() = actionButton
    val watermarkView: View get() = lockedContainer
}
