// Placeholder for src/main/java/app/dispatch3/SwitchClickListener.kt, built only while that file is
// left out (its other kinds serve other screens and SDK views): kind 16, an icon row's watermark
// lock, installs the icon with its watermark.
package app.dispatch3

import android.view.View
import app.iconpack.model.IconItem
import app.iconpack.ui.IconPackViewHolder2

class SwitchClickListener(private val kind: Int, private val target: Any?, private val arg: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            16 -> (target as IconPackViewHolder2).installIcon(arg as IconItem)
        }
    }
}
