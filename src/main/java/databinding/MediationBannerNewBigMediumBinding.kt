/*
 * Binds the big medium native banner's views on a root that is already inflated, and exposes that
 * root through ViewBinding.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of layout mediation_banner_new_big_medium. */
class MediationBannerNewBigMediumBinding private constructor(
    private val rootView: View,
    @JvmField val nativeBannerAdEffect: ConstraintLayout,
    @JvmField val adTitle: TextView,
    @JvmField val adButtonTop: TextView,
    @JvmField val adButtonBottom: TextView,
    @JvmField val adMedia: View,
    @JvmField val maxAdPlaceholder: FrameLayout,
) : ViewBinding {
    /**
     * Satisfies ViewBinding, so generic code can take the root without knowing the concrete
     * binding.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The private constructor makes bind the only way to create one. Each findViewById result
         * is asserted non-null, so a missing id throws NullPointerException instead of leaving a
         * null field.
         */
        @JvmStatic
        fun bind(root: View) = MediationBannerNewBigMediumBinding(
            root,
            root.findViewById<ConstraintLayout>(R.id.native_banner_ad_effect)!!,
            root.findViewById<TextView>(R.id.ad_title)!!,
            root.findViewById<TextView>(R.id.ad_button_top)!!,
            root.findViewById<TextView>(R.id.ad_button_bottom)!!,
            root.findViewById<View>(R.id.ad_media)!!,
            root.findViewById<FrameLayout>(R.id.max_ad_placeholder)!!,
        )
    }
}
