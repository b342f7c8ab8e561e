/*
 * Inflates the control guide's layout with no parent and wraps its root, the launcher button and
 * the FrameLayout container, each looked up once.
 */
package widget

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_control_guide: the guide's list container and its closing button. */
class ContentBinding(val root: View, val launcherButton: View, val container: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ContentBinding {
            val root = inflater.inflate(R.layout.activity_control_guide, null, false)
            // Each lookup throws if its id is missing from the layout, so a mismatched layout
            // fails as soon as it is inflated.
            return ContentBinding(
                root, ViewCompat.requireViewById(root, R.id.launcher_button), ViewCompat.requireViewById(root, R.id.container),
            )
        }
    }
}
