/*
 * Inflates the search screen's layout with no parent and hands its root, fragment container and
 * banner to the binding; the caller attaches the root itself.
 */
package viewbinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_search: the search fragment's container over the banner. */
class SearchBinding(val root: LinearLayout, val container: FrameLayout, val adBanner: AdSmallBannerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): SearchBinding {
            val root = inflater.inflate(R.layout.activity_search, null, false) as LinearLayout
            // requireViewById throws IllegalArgumentException if either id is missing, so a
            // mismatched layout fails here rather than on first use.
            return SearchBinding(root, ViewCompat.requireViewById(root, R.id.container), ViewCompat.requireViewById(root, R.id.adBanner))
        }
    }
}
