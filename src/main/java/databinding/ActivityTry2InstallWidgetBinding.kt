/*
 * Bundles the try-install widget screen's title, preview, progress bar and add button with a
 * nested Content that holds the pet preview's layered image views. inflate resolves all of them,
 * Content's included, under the one inflated LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_try2install_widget. */
class ActivityTry2InstallWidgetBinding(
    val root: LinearLayout,
    val titleText: TextView,
    val preview: ImageView,
    val progressBar: ProgressBar,
    val addButton: TextView,
    val content: Content,
) {
    /** The pet preview's layers (R.id.petPreviewContent). */
    class Content(val root: FrameLayout, val backgroundView: ImageView, val styleView: ImageView, val incubationView: ImageView)

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityTry2InstallWidgetBinding {
            val root = inflater.inflate(R.layout.activity_try2install_widget, null, false) as LinearLayout
            // The four Content views are searched from the top root, not from petPreviewContent.
            // requireViewById returns the first match under root, so a duplicate id earlier in the
            // layout could be picked over the one inside petPreviewContent.
            return ActivityTry2InstallWidgetBinding(
                root,
                ViewCompat.requireViewById(root, R.id.titleText),
                ViewCompat.requireViewById(root, R.id.preview),
                ViewCompat.requireViewById(root, R.id.progressBar),
                ViewCompat.requireViewById(root, R.id.addButton),
                Content(
                    ViewCompat.requireViewById(root, R.id.petPreviewContent),
                    ViewCompat.requireViewById(root, R.id.backgroundView),
                    ViewCompat.requireViewById(root, R.id.styleView),
                    ViewCompat.requireViewById(root, R.id.incubationView),
                ),
            )
        }
    }
}
