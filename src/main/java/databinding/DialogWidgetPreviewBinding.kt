/*
 * Holds the widget preview dialog's views: close icon, pager with dot tabs, download progress and
 * tip, install button, report view, a widget frame, and a big banner with its close controls. Its
 * root is named wRoot rather than root, and only inflate resolves the views under it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.TestResReportView

/** The views of R.layout.dialog_widget_preview (the widget preview dialog: download, then add). */
class DialogWidgetPreviewBinding(
    val wRoot: LinearLayout,
    val ivClose: ImageView,
    val viewpager: ViewPager2,
    val tabDots: TabLayout,
    val pbView: ProgressBar,
    val tvProgressTip: TextView,
    val tvInstall: TextView,
    val resReportView: TestResReportView,
    val widgetView: FrameLayout,
    val nativeBig: AdNewBigMediumBannerView,
    val closeAd: View,
    val ivClosedown: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): DialogWidgetPreviewBinding {
            // Inflated with no parent, so nothing is attached yet. The cast needs a LinearLayout
            // at the layout's top.
            val root = inflater.inflate(R.layout.dialog_widget_preview, null, false) as LinearLayout
            // The twelve arguments are positional, and each requireViewById infers its type from
            // the matching parameter. A missing id throws IllegalArgumentException and a view of
            // another class throws ClassCastException, both before the binding is returned.
            return DialogWidgetPreviewBinding(
                root,
                ViewCompat.requireViewById(root, R.id.ivClose),
                ViewCompat.requireViewById(root, R.id.viewpager),
                ViewCompat.requireViewById(root, R.id.tabDots),
                ViewCompat.requireViewById(root, R.id.pbView),
                ViewCompat.requireViewById(root, R.id.tvProgressTip),
                ViewCompat.requireViewById(root, R.id.tvInstall),
                ViewCompat.requireViewById(root, R.id.resReportView),
                ViewCompat.requireViewById(root, R.id.widgetView),
                ViewCompat.requireViewById(root, R.id.nativeBig),
                ViewCompat.requireViewById(root, R.id.closeAd),
                ViewCompat.requireViewById(root, R.id.ivClosedown),
            )
        }
    }
}
