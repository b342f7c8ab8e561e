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
                // A null entity counts as not passed; only an entity whose isLocked is false sets
                // adPassed.
                owner.adPassed = (result as ThemeUnlockStatusEntity?)?.isLocked == false
                owner.updateButtons()
            }

            1 -> {
                owner.adLoaded = result as Boolean
                owner.updateButtons()
            }

            2 -> {
                // hasPurchase is only ever set to true here, so a null result leaves an earlier
                // true in place.
                if ((result as ThemeGoodsUnlockStatusEntity?) != null) {
                    owner.hasPurchase = true
                    owner.updateButtons()
                }
            }

            3 -> {
                owner.resourceUnlocked = (result as ResourceUnlockStatusEntity?) != null
                owner.updateButtons()
            }

            4 -> {
                owner.secondResourceUnlocked = (result as ResourceUnlockStatusEntity?) != null
                owner.updateButtons()
            }

            else -> {
                owner.binding.adBanner.image.isEnabled = result as Boolean
            }
        }
    }
}
