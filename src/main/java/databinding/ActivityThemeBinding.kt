/*
 * Holds the theme preview screen's pager, tabs, toolbar, buttons and banner, all passed into the
 * constructor, so the class itself does no lookup. Only inflate finds them, under a freshly
 * inflated ConstraintLayout with no parent.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_theme (the theme preview screen). */
class ActivityThemeBinding(
    val root: ConstraintLayout,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout,
    val toolbar: Toolbar,
    val btnFavorite: ImageView,
    val btnDownload: ImageView,
    val btnTop: Button,
    val adBanner: AdNewBigMediumBannerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityThemeBinding {
            val root = inflater.inflate(R.layout.activity_theme, null, false) as ConstraintLayout
            // Arguments go by position, so their order must match the constructor's parameters.
            // Each requireViewById call infers its view type from the parameter it fills, and a
            // missing id throws IllegalArgumentException before the binding exists.
            return ActivityThemeBinding(
                root,
                ViewCompat.requireViewById(root, R.id.viewPager),
                ViewCompat.requireViewById(root, R.id.tabLayout),
                ViewCompat.requireViewById(root, R.id.toolbar),
                ViewCompat.requireViewById(root, R.id.btnFavorite),
                ViewCompat.requireViewById(root, R.id.btnDownload),
                ViewCompat.requireViewById(root, R.id.btnTop),
                ViewCompat.requireViewById(root, R.id.adBanner),
            )
        }
    }
}
