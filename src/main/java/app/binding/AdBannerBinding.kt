package app.binding

import android.view.View
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.item_ad_banner (a recommended theme's card in the search list). */
class AdBannerBinding(val root: View, val imgThumb: View, val pagLoading: View, val imgLock: View) {
    companion object {
        @JvmStatic
        fun bind(root: View): AdBannerBinding = AdBannerBinding(
            root, ViewCompat.requireViewById(root, R.id.imgThumb), ViewCompat.requireViewById(root, R.id.pagLoading),
            ViewCompat.requireViewById(root, R.id.imgLock),
        )
    }
}
