package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The views of R.layout.fragment_theme_install_part: the install card of a theme install tab
 * (control center, live wallpaper), its ad badge and its watermark choice. The control tab reads
 * the panel as [installPanel], the live tab as [adBanner], the interstitial unlock as [unlockCard].
 */
class ThemeInstallPartBinding(val root: FrameLayout, val installPanel: Panel) {
    val adBanner: Panel get() = installPanel
    val unlockCard: Panel get() = installPanel
    /** The panel as another version's preview load (LoadPreviewImageCoroutine) names it. */
    fun banner(): Panel = installPanel

    class Panel(
        val installCard: View,
        val installLabel: TextView,
        val progressBar: View,
        val badgeView: View,
        val watermarkLayout: View,
        val watermarkCloseButton: View,
        val watermarkUnlockButton: View,
        val previewImage: ImageView,
    ) {
        /** The pack's preview picture (empty until another version's preview load fills it). */
        fun image(): ImageView = previewImage
        val root: View get() = installCard
        val hintText: TextView get() = installLabel
        val badge: View get() = badgeView
        val closeButton: View get() = watermarkCloseButton
        val infoButton: View get() = watermarkUnlockButton
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThemeInstallPartBinding {
            val root = inflater.inflate(R.layout.fragment_theme_install_part, null, false) as FrameLayout
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            return ThemeInstallPartBinding(
                root, Panel(find(R.id.install_card), find(R.id.install_label), find(R.id.install_progress), find(R.id.install_badge),
                    find(R.id.install_watermark_layout), find(R.id.install_watermark_close), find(R.id.install_watermark_unlock),
                    find(R.id.install_preview)),
            )
        }
    }
}
