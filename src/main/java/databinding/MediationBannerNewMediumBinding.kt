/*
 * Binds the medium native banner's views, including a loading view, on a root that is already
 * inflated, as a ViewBinding.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of layout mediation_banner_new_medium. */
class MediationBannerNewMediumBinding private constructor(
    private val rootView: View,
    @JvmField val adButtonTop: TextView,
    @JvmField val adTitle: TextView,
    @JvmField val adMedia: View,
    @JvmField val adButtonBottom: TextView,
    @JvmField val maxAdPlaceholder: FrameLayout,
    @JvmField val adLoading: View,
) : ViewBinding {
    /**
     * Returns the view that was passed to bind, unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = MediationBannerNewMediumBinding(
            root,
            root.findViewById<TextView>(R.id.ad_button_top)!!,
            root.findViewById<TextView>(R.id.ad_title)!!,
            root.findViewById<View>(R.id.ad_media)!!,
            root.findViewById<TextView>(R.id.ad_button_bottom)!!,
            root.findViewById<FrameLayout>(R.id.max_ad_placeholder)!!,
            root.findViewById<View>(R.id.ad_loading)!!,
        )
    }
}
