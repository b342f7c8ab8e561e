/*
 * Shows a mediated banner ad as a list row and shrinks that row to nothing when the banner has no
 * content. bindViews wraps the root view in the binding. bindData then registers the banner as an
 * observer of the given lifecycle, asks it to load, and passes its resulting visibility to
 * setBannerVisible.
 */
package app.iconpack.ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ads.binding.AdBannerBinding
import app.ui.base.BaseViewHolder
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

class AdBannerViewHolder(val lifecycle: Lifecycle) : BaseViewHolder(1) {

    var adBinding: AdBannerBinding? = null
    /**
     * Starts true, so a first setBannerVisible(true) returns early and leaves the inflated layout
     * params untouched.
     */
    @JvmField var isBannerVisible: Boolean = true

    override fun getLayoutId(): Int = R.layout.item_theme_ad_banner

    override fun bindViews() {
        val root = containerView
        if (root != null) {
            // The cast requires the layout's root to be the banner view itself; any other root
            // type throws ClassCastException.
            adBinding = AdBannerBinding(root as AdNewBigMediumBannerView)
        }
    }

    override fun bindData(position: Int, item: Any) {
        item as SourceBrief

        val banner = adBinding?.banner
        banner?.let { lifecycle.addObserver(it) }
        adBinding?.banner?.let { adView ->
            adView.loadIfImmediate()
            // Only a banner that is visible after loadIfImmediate() is called keeps the row at full size.
            val hasAdContent = adView.visibility == View.VISIBLE
            setBannerVisible(hasAdContent)
        }
    }

    // Collapses the item to zero size while the banner is hidden
    fun setBannerVisible(visible: Boolean) {
        // Returning early when the value is unchanged skips rewriting the layout params on every
        // bind.
        if (this.isBannerVisible == visible) return
        this.isBannerVisible = visible
        val root = containerView ?: return
        val layoutParams: ViewGroup.LayoutParams = root.layoutParams
        if (!visible) {
            layoutParams.height = 0
            layoutParams.width = 0
        } else {
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so showing the row gives it full width
            // and content height.
            layoutParams.height = -2
            layoutParams.width = -1
        }
        // Reassigning the params, not only changing their fields, makes the view lay itself out
        // again at the new size.
        root.layoutParams = layoutParams
    }
}
