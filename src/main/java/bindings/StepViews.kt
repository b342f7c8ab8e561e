package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ad.mediation.sdk.ui.AdSmallBannerView

/** The views of the one-list "My" screens' layout (R.layout.activity_base_my): top bar, the list fragment's container, a banner. */
class StepViews(
    val root: ConstraintLayout,
    val banner: AdSmallBannerView,
    val backButton: ImageView,
    val divider: View,
    val titleText: TextView,
    val actionButton: ImageView,
    val container: FrameLayout,
    val labelText: TextView,
) {
    val tvTitle: TextView get() = titleText
    val adBanner: AdSmallBannerView get() = banner
}
