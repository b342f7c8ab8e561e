/*
 * Holds the control-center theme install screen's views: the toolbar, the favorite and ad entry,
 * the unlock panel with its watermark and ad buttons, the apply panel, a watermark apply set and
 * the banner. Only inflate resolves them, under a ConstraintLayout root inflated with no parent,
 * and it is exposed statically for Java callers.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.TestResReportView

/** The views of R.layout.activity_control (the control-center theme's install screen). */
class ControlInstallBinding(
    val root: ConstraintLayout,
    val toolbar: Toolbar,
    val favoriteIcon: View,
    val adEntryButton: View,
    val testResReportView: TestResReportView,
    val pagAnimationView: View,
    val unlockPanel: View,
    val unlockButtons: TextView,
    val watermarkUnlockButton: View,
    val watermarkUnlockHint: View,
    val adUnlockButton: View,
    val applyPanel: View,
    val applyButton: ImageView,
    val openView: View,
    val progressText: TextView,
    val watermarkApplyButton: ImageView,
    val watermarkOpenView: View,
    val watermarkProgressText: TextView,
    val bannerSpace: View,
    val bannerView: AdNewMediumBannerView,
) {
    companion object {
        /**
         * Lets Java call ControlInstallBinding.inflate without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ControlInstallBinding {
            val root = inflater.inflate(R.layout.activity_control, null, false) as ConstraintLayout
            // Each call's type comes from the parameter it fills. For example, apply_button must
            // be an ImageView and unlock_buttons a TextView, or construction fails.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
            // Arguments are positional: the snake_case ids map in order onto the camelCase
            // parameters. Reordering either side pairs views with the wrong fields or types.
            return ControlInstallBinding(
                root, find(R.id.toolbar), find(R.id.favorite_icon), find(R.id.ad_entry_button), find(R.id.test_res_report_view),
                find(R.id.pag_animation_view), find(R.id.unlock_panel), find(R.id.unlock_buttons), find(R.id.watermark_unlock_button),
                find(R.id.watermark_unlock_hint), find(R.id.ad_unlock_button), find(R.id.apply_panel), find(R.id.apply_button),
                find(R.id.open_view), find(R.id.progress_text), find(R.id.watermark_apply_button), find(R.id.watermark_open_view),
                find(R.id.watermark_progress_text), find(R.id.banner_space), find(R.id.banner_view),
            )
        }
    }
}
