/*
 * Inflates the widget install screen and binds thirteen views: the back button, the preview pager
 * and image, the watermark layout, the unlock, price and ad texts, and a big banner.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_widget_install (the widget install screen). */
class WidgetPreviewBinding(
    val root: LinearLayout,
    val backButton: ImageView,
    val pager: ViewPager2,
    val imageView: ImageView,
    val watermarkLayout: LinearLayout,
    val primaryButton: TextView,
    val priceText: TextView,
    val secondaryButton: TextView,
    val unlockText: TextView,
    val adButton: TextView,
    val adText: TextView,
    val unlockButton: TextView,
    val subtitleText: TextView,
    val adBanner: AdNewBigMediumBannerView,
) {
    companion object {
        /**
         * Any missing id throws before the binding is returned.
         */
        fun inflate(inflater: LayoutInflater): WidgetPreviewBinding {
            // The cast requires a LinearLayout root. With no parent, the root comes back detached.
            val root = inflater.inflate(R.layout.activity_widget_install, null, false) as LinearLayout
            // Each requireViewById infers its type from the matching constructor parameter, so the
            // arguments must stay in parameter order. Eight of them are TextViews, so swapping two
            // of those compiles and runs but binds the wrong text.
            return WidgetPreviewBinding(
                root,
                ViewCompat.requireViewById(root, R.id.backButton),
                ViewCompat.requireViewById(root, R.id.pager),
                ViewCompat.requireViewById(root, R.id.imageView),
                ViewCompat.requireViewById(root, R.id.watermarkLayout),
                ViewCompat.requireViewById(root, R.id.primaryButton),
                ViewCompat.requireViewById(root, R.id.priceText),
                ViewCompat.requireViewById(root, R.id.secondaryButton),
                ViewCompat.requireViewById(root, R.id.unlockText),
                ViewCompat.requireViewById(root, R.id.adButton),
                ViewCompat.requireViewById(root, R.id.adText),
                ViewCompat.requireViewById(root, R.id.unlockButton),
                ViewCompat.requireViewById(root, R.id.subtitleText),
                ViewCompat.requireViewById(root, R.id.adBanner),
            )
        }
    }
}
