/*
 * Binds the DIY photo widget screen's views on a root inflated elsewhere: the size choices, photo
 * count and list, time mode, premium, confirm, status, loading and a banner.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_widget_diy_control (the DIY photo widget screen). */
class WidgetDiyBinding(
    val rootLayout: ConstraintLayout,
    val backImage: View,
    val helpButton: View,
    val sizeOneImage: ImageView,
    val sizeTwoImage: ImageView,
    val sizeThreeImage: ImageView,
    val countText: TextView,
    val addButton: View,
    val imagesList: RecyclerView,
    val timeModeButton: View,
    val timeModeText: TextView,
    val premiumLayout: View,
    val confirmButton: View,
    val statusText: TextView,
    val loadingBar: View,
    val adBanner: AdNewMediumBannerView,
) {
    companion object {
        /**
         * Lets Java call WidgetDiyBinding.bind(view) statically.
         */
        @JvmStatic
        fun bind(view: View): WidgetDiyBinding {
            // Searches under view. T comes from each constructor parameter, so a view of another
            // class throws ClassCastException.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(view, id)
            // The cast of view is the first argument, so a root that is not a ConstraintLayout
            // fails before any lookup runs.
            return WidgetDiyBinding(
                view as ConstraintLayout, find(R.id.diy_widget_back), find(R.id.diy_widget_help),
                find(R.id.diy_widget_size_one), find(R.id.diy_widget_size_two), find(R.id.diy_widget_size_three),
                find(R.id.diy_widget_count), find(R.id.diy_widget_add), find(R.id.diy_widget_images),
                find(R.id.diy_widget_time_mode), find(R.id.diy_widget_time_mode_text), find(R.id.diy_widget_premium),
                find(R.id.diy_widget_confirm), find(R.id.diy_widget_status), find(R.id.diy_widget_loading),
                find(R.id.diy_widget_ad_banner),
            )
        }
    }
}
