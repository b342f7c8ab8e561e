/*
 * Adds the icon name to the adapter's selected set and refreshes the list only when the name was
 * new. The watermark view is then re-enabled.
 */
package app.iconpack.ui

import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import app.iconpack.model.IconItem

internal class MarkIconVisibleJob(
    private val host: IconPickerHost,
    private val iconFile: IconItem
) {

    fun execute() {
        val adapter = host.adapter
        if (adapter.selectedIconNames.add(iconFile.iconName)) {
            adapter.notifyDataSetChanged()
        }
        host.binding?.watermarkView?.setEnabled(true)
    }
}
