/*
 * Inflates the theme install screen and binds sixteen views as constructor properties. Two getters
 * re-expose unlockWatermarkButton and purchaseButton as primaryButton and secondaryButton. They
 * return the same view objects, so listeners or visibility set through either name act on one
 * view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.TestResReportView

/** The views of R.layout.activity_theme_install (the theme install screen). */
class ThemeInstallBinding(
    val root: LinearLayout,
    val backView: ImageView,
    val shareView: ImageView,
    val tabLayout: TabLayout,
    val iconFrame: View,
    val actionButton: ImageView,
    val testReport: TestResReportView,
    val viewPager: ViewPager2,
    val progressBar: ProgressBar,
    val watermarkView: View,
    val unlockWatermarkButton: View,
    val unlockHint: TextView,
    val unlockButton: View,
    val unlockLabel: TextView,
    val purchaseButton: View,
    val purchaseLabel: TextView,
    val bannerAd: AdNewBigMediumBannerView,
) {
    /** The watermark-tier button, as the click handler names it. */
    val primaryButton: View get() = unlockWatermarkButton

    /** The purchase button, as the click handler names it. */
    val secondaryButton: View get() = purchaseButton

    companion object {
        fun inflate(inflater: LayoutInflater): ThemeInstallBinding {
            // The root must be a LinearLayout or the cast throws. With no parent, it is returned
            // unattached.
            val root = inflater.inflate(R.layout.activity_theme_install, null, false) as LinearLayout
            // T is inferred for each argument from the constructor parameter, so a view of the
            // wrong class fails at that argument.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            // Arguments follow the parameter order exactly. A missing id throws
            // IllegalArgumentException before the binding exists.
            return ThemeInstallBinding(
                root, find(R.id.backView), find(R.id.shareView), find(R.id.tabLayout), find(R.id.iconFrame),
                find(R.id.actionButton), find(R.id.testReport), find(R.id.viewPager), find(R.id.progressBar),
                find(R.id.watermarkView), find(R.id.unlockWatermarkButton), find(R.id.unlockHint), find(R.id.unlockButton),
                find(R.id.unlockLabel), find(R.id.purchaseButton), find(R.id.purchaseLabel), find(R.id.bannerAd),
            )
        }
    }
}
