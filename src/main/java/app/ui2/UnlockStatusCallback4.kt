package app.ui2

import android.widget.ImageView
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity

/**
 * kind picks which unlock signal result carries, and each branch casts result to that signal's
 * type, so kind and the result type must match.
 */
class UnlockStatusCallback4(val owner: ThemeInstallControlFragment, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // The theme is free or unlocked.
                owner.adPassed = result == true
                owner.updateButtons()
            }

            1 -> {
                // VIP: the fragment counts this flag among the unlocks.
                owner.isAccessibilityOn = result as Boolean
                owner.updateButtons()
            }

            2 -> {
                // The tab's ad unlock row. It is only ever set to true here, so a null result
                // leaves an earlier true in place.
                if ((result as ThemeGoodsUnlockStatusEntity?) != null) {
                    owner.permissionGranted = true
                    owner.updateButtons()
                }
            }

            3 -> {
                // The watermark ad's row.
                owner.purchase = (result as ResourceUnlockStatusEntity?) != null
                owner.updateButtons()
            }

            4 -> {
                // The coin unlock row of the control part.
                owner.adLoaded = (result as ResourceUnlockStatusEntity?) != null
                owner.updateButtons()
            }

            else -> {
                owner.binding.installPanel.installCard.isEnabled = result as Boolean
            }
        }
    }
}
