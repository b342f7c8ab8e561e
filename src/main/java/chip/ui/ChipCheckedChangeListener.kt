/*
 * Keeps the two labels' selected states opposite each other and hands the new wallpaper type to
 * the fragment.
 */
package chip.ui

import android.widget.CompoundButton
import app.ui2.WallpaperTabFragment

/** WallpaperTabFragment's still/live switch (kind 1): checked is still, unchecked is live. */
class ChipCheckedChangeListener(private val fragment: WallpaperTabFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // When checked, the detail label is selected and the size label is not, so exactly one
        // label shows as selected.
        fragment.binding.detail_text_view.isSelected = checked
        fragment.binding.size_text_view.isSelected = !checked
        fragment.setWallpaperType(checked, immediate = false)
    }
}
