// Placeholder for src/main/java/app/ads3/WidgetPreviewDialog.kt, built only while that file is
// left out: the widget cards open it.
package app.ads3

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

class WidgetPreviewDialog(
    activity: FragmentActivity,
    val widget: SourceBrief,
    showBanner: Boolean,
    callback: (() -> Unit)?,
    compact: Boolean,
) : Dialog(activity)
