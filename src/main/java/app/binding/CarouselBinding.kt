/*
 * Inflates the control-center download layout and gathers its root and seven child views into one
 * holder, so the screen finds each view only once, at creation.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_control_download (a control-center theme before its download). */
class CarouselBinding(
    val root: ConstraintLayout,
    val toolbar: Toolbar,
    val adBanner: AdNewMediumBannerView,
    val adSpace: View,
    val bgAdImg: View,
    val downloadContainer: View,
    val endOperateContainer: View,
    val favoriteBg: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CarouselBinding {
            // The layout is inflated without a parent, so the caller must attach root itself, for
            // instance as its content view.
            val root = inflater.inflate(R.layout.activity_control_download, null, false) as ConstraintLayout
            // requireViewById throws when an id is missing, so a layout that lacks a view fails
            // here rather than later with a null.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            return CarouselBinding(
                root, find(R.id.toolbar), find(R.id.ad_banner), find(R.id.ad_space), find(R.id.bg_ad_img),
                find(R.id.download_container), find(R.id.end_operate_container), find(R.id.favorite_bg),
            )
        }
    }
}
