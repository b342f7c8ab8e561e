package app.handlers

import android.content.Intent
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
                // The theme is free or unlocked.
                f.purchased = arg == true
                f.refreshButtons()
            }
            2 -> {
                f.unlocked = arg as Boolean
                f.refreshButtons()
            }
            3 -> {
                // Only an existing goods record (the tab's ad unlock) unlocks; a missing one leaves
                // the state as it is.
                if ((arg as ThemeGoodsUnlockStatusEntity?) != null) {
                    f.locked = true
                    f.refreshButtons()
                }
            }
            4 -> {
                // The watermark ad's row. Unlike kind 3, a missing record here clears the flag again.
                f.installed = ((arg as ResourceUnlockStatusEntity?) != null)
                f.refreshButtons()
            }
            5 -> {
                // The coin unlock row of the live part.
                f.premium = ((arg as ResourceUnlockStatusEntity?) != null)
                f.refreshButtons()
            }
            else -> {
                val installed = arg as Boolean
                f.binding.adBanner.installCard.isEnabled = installed
            }
        }
    }
}
