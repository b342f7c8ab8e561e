/*
 * Inflates the icon pack install screen and returns its fifteen child views as typed constructor
 * properties. Each view is found by id under the detached root by a local helper. The helper's
 * type parameter is inferred from the matching constructor parameter, so the find calls must
 * follow the order of the parameters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.TestResReportView

/** The views of R.layout.activity_icon_install (an icon pack's install screen; its list goes in R.id.teldeRio). */
class IconInstallBinding(
    val root: View,
    val backButton: ImageView,
    val shareButton: ImageView,
    val iconContainer: View,
    val coinButton: View,
    val testReport: TestResReportView,
    val hintView: TextView,
    val footerView: View,
    val watermarkLayout: View,
    val statusText: TextView,
    val watermarkButton: View,
    val installButton: View,
    val installText: TextView,
    val unlockButton: View,
    val unlockText: TextView,
    val adBanner: AdNewBigMediumBannerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): IconInstallBinding {
            // The root stays typed as View, so any root element in the layout works here.
            val root = inflater.inflate(R.layout.activity_icon_install, null, false)
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            // Swapping two finds still compiles. Views of one type just trade places, while views
            // of different types throw ClassCastException at run time.
            return IconInstallBinding(
                root, find(R.id.backButton), find(R.id.shareButton), find(R.id.iconContainer), find(R.id.coinButton),
                find(R.id.testReport), find(R.id.hintView), find(R.id.footerView), find(R.id.watermarkLayout),
                find(R.id.statusText), find(R.id.watermarkButton), find(R.id.installButton), find(R.id.installText),
                find(R.id.unlockButton), find(R.id.unlockText), find(R.id.adBanner),
            )
        }
    }
}
