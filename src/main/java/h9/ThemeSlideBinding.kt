/*
 * Inflates the theme slide layout once and resolves its views by id. The screen then uses the
 * typed fields instead of looking views up again.
 */
package h9

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.monti.lib.pag.PagAnimationView

/** The views of R.layout.activity_theme_slide (themes or icon packs paged one by one). */
class ThemeSlideBinding(
    val root: FrameLayout,
    val pager: ViewPager2,
    val backButton: View,
    val guidePag: PagAnimationView,
    val bannerView: AdNewMediumBannerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThemeSlideBinding {
            // With a null parent, the root's own layout_* attributes are not applied.
            val root = inflater.inflate(R.layout.activity_theme_slide, null, false) as FrameLayout
            // requireViewById throws when an id is missing, so a layout mismatch fails here. T is
            // inferred from the constructor parameter each call fills.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            return ThemeSlideBinding(root, find(R.id.pager), find(R.id.back_button), find(R.id.guide_pag), find(R.id.banner_view))
        }
    }
}
