package app.handlers

import android.content.Intent
import android.widget.ImageView
import app.binding.AdBannerBinding
import app.ui2.LiveInstallFragment
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeGoodsUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ThemeUnlockStatusEntity

/**
 * Each kind casts arg to one fixed type, so passing the wrong type for a kind throws
 * ClassCastException.
 */
class WallpaperCallback(val f: LiveInstallFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Must match the 992 that LiveWallpaperManager.handleActivityResult checks, or the
            // picker result is ignored.
            0 -> f.startActivityForResult(arg as Intent, 992)
            1 -> {
                val status = arg as ThemeUnlockStatusEntity?
                f.themeUnlocked = status?.isLocked == false
                f.refreshButtons()
            }
            2 -> {
                f.unlockFlag = arg as Boolean
                f.refreshButtons()
            }
            3 -> {
                // Only an existing goods record unlocks; a missing one leaves the state as it is.
                if ((arg as ThemeGoodsUnlockStatusEntity?) != null) {
                    f.goodsUnlocked = true
                    f.refreshButtons()
                }
            }
            4 -> {
                // Unlike kind 3, a missing record here clears the flag again.
                f.resourceUnlocked = ((arg as ResourceUnlockStatusEntity?) != null)
                f.refreshButtons()
            }
            5 -> {
                f.extraResourceUnlocked = ((arg as ResourceUnlockStatusEntity?) != null)
                f.refreshButtons()
            }
            else -> {
                val installed = arg as Boolean
                ((f.binding.content as AdBannerBinding).actionIcon as ImageView).isEnabled = installed
            }
        }
    }
}
