package app.iconpack.ui

import android.view.View
import app.iconpack.model.IconItem
import app.ui2.IconDiyFragment
import java.io.File

/**
 * Taps on an icon row, by kind. 2: the pack's icon ([file]): it is installed as the row's install
 * button would; in a DIY pack a row without a picture opens the picker for it. 3: the
 * watermark-unlock button: the ad unlock of that icon.
 */
class IconClickListener private constructor(
    private val file: File?,
    private val holder: IconPackViewHolder2,
    private val item: IconItem?,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    constructor(file: File?, holder: IconPackViewHolder2, position: Int, kind: Int) : this(file, holder, null, position, kind)

    constructor(holder: IconPackViewHolder2, item: IconItem, position: Int, kind: Int) : this(null, holder, item, position, kind)

    override fun onClick(view: View) {
        when (kind) {
            3 -> holder.requestWatermarkUnlock(item!!, position, true)
            else -> if (file != null) InstallIconClickListener(holder, position, 2).onClick(view)
            else (holder.iconSource?.secondary as? IconDiyFragment)?.addCustomIcon(position)
        }
    }
}
