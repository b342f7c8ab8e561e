/*
 * A plain holder for the download screen's views that performs no lookup of its own, so the caller
 * supplies every view. tvTitle and adBanner are read-only aliases that reach the same views as
 * titleText and banner.
 */
package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.google.android.material.tabs.TabLayout

/** The views of R.layout.activity_base_download: the "my downloads" screen's header, tabs and pages. */
class DownloadStepViews(
    val root: ConstraintLayout,
    val banner: AdSmallBannerView,
    val backButton: ImageView,
    val titleText: TextView,
    val actionButton: ImageView,
    val pager: ViewPager2,
    val tabLayout: TabLayout,
    val labelText: TextView,
) {
    val tvTitle: TextView get() = titleText
    val adBanner: AdSmallBannerView get() = banner
}
