/*
 * Holds the still wallpaper screen's root plus nineteen views as constructor parameters, and only
 * inflate looks them up. inflate takes a parent and an attach flag, and a local generic find lets
 * each argument's type come from the parameter it fills.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.RoundedCornerImageView
import com.live.wallpaper.theme.background.launcher.free.view.TestResReportView

/** The views of R.layout.activity_wallpaper (the still wallpaper screen). */
class ActivityWallpaperBinding(
    val root: ConstraintLayout,
    val backgroundImage: ImageView,
    val toolbar: Toolbar,
    val favoriteButton: ImageView,
    val topActionButton: View,
    val resReportView: TestResReportView,
    val previewImage: RoundedCornerImageView,
    val lockedLayout: View,
    val watermarkUnlockButton: View,
    val unlockButtonText: TextView,
    val adUnlockButton: View,
    val adBadgeImage: View,
    val watermarkTipText: TextView,
    val unlockLayout: View,
    val applyButton: ImageView,
    val progressText: TextView,
    val miniApplyButton: ImageView,
    val miniActionView: View,
    val miniProgressText: TextView,
    val bannerAd: AdNewMediumBannerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ActivityWallpaperBinding {
            // Inflating against parent with attachToRoot false gives the root layout parameters
            // suited to parent without adding it yet. With a null parent, the root's own layout_
            // attributes stay unapplied.
            val root = inflater.inflate(R.layout.activity_wallpaper, parent, false) as ConstraintLayout
            // The root is attached only when attach is true and a parent was given. With attach
            // true and a null parent, the binding's root is in no view tree.
            if (attach) parent?.addView(root)
            // It is declared after inflation so that it can close over root. A wrong id or a wrong
            // class fails while the binding is being built.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            // Arguments are positional and follow the constructor's order; for example, the third
            // find feeds favoriteButton.
            return ActivityWallpaperBinding(
                root, find(R.id.backgroundImage), find(R.id.toolbar), find(R.id.favoriteButton), find(R.id.topActionButton),
                find(R.id.resReportView), find(R.id.previewImage), find(R.id.lockedLayout), find(R.id.watermarkUnlockButton),
                find(R.id.unlockButtonText), find(R.id.adUnlockButton), find(R.id.adBadgeImage), find(R.id.watermarkTipText),
                find(R.id.unlockLayout), find(R.id.applyButton), find(R.id.progressText), find(R.id.miniApplyButton),
                find(R.id.miniActionView), find(R.id.miniProgressText), find(R.id.bannerAd),
            )
        }
    }
}
