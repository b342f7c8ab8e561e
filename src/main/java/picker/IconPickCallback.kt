package picker

import androidx.fragment.app.FragmentActivity
import app.iconpack.model.IconItem
import app.ui2.ThemeInstallFragment

/**
 * What an icon row's app picker (ControllerDispatcher kind 26) was opened for: the row's [item] at
 * [position] of [fragment]'s list.
 */
class IconPickCallback(val item: IconItem, val activity: FragmentActivity, val fragment: ThemeInstallFragment, override val position: Int) : SelectionContext {
    override val target: Any get() = item
    override val owner: Any get() = fragment
}
