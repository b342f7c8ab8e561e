/*
 * Inflates the DIY control center preview screen once and returns every view it needs as a typed
 * constructor property, so screens read views without doing their own lookups. Each of the
 * eighteen child views is found by id under the new root. A missing id, or a view of another type,
 * stops inflate with an exception rather than producing a partly bound object.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_diy_preview (a saved DIY control center's preview screen). */
class DiyControlBinding(
    val root: ConstraintLayout,
    val backgroundImage: ImageView,
    val roundedBackgroundImage: ImageView,
    val toolbar: Toolbar,
    val topActionIcon: View,
    val previewContainer: ImageView,
    val likeIcon: View,
    val editButton: View,
    val plainApplyLayout: View,
    val applyIcon: View,
    val applyButton: View,
    val applyLabel: View,
    val watermarkApplyLayout: View,
    val removeWatermarkButton: View,
    val removeWatermarkLabel: View,
    val adIcon: View,
    val animatedButton: View,
    val adBanner: AdNewMediumBannerView,
    val swipeHintView: View,
) {
    companion object {
        /**
         * Lets Java callers write DiyControlBinding.inflate(inflater) without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DiyControlBinding {
            // With a null parent the root comes back unattached, and its layout_ attributes are
            // not turned into LayoutParams here. The cast fails if the layout's root is not a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_diy_preview, null, false) as ConstraintLayout
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            return DiyControlBinding(
                root, find(R.id.diy_background_image), find(R.id.diy_rounded_background), find(R.id.toolbar),
                find(R.id.diy_vip_icon), find(R.id.diy_preview), find(R.id.diy_like_icon), find(R.id.diy_edit_button),
                find(R.id.diy_plain_apply), find(R.id.diy_apply_icon), find(R.id.diy_apply_button), find(R.id.diy_apply_label),
                find(R.id.diy_watermark_apply), find(R.id.diy_remove_watermark_button), find(R.id.diy_remove_watermark_label),
                find(R.id.diy_ad_icon), find(R.id.diy_animated_button), find(R.id.diy_ad_banner), find(R.id.diy_swipe_hint),
            )
        }
    }
}
