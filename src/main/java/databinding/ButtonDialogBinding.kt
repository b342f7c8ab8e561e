/*
 * Inflates R.layout.activity_my_widgets with no parent and keeps its LinearLayout root, back
 * button and banner. Any other view of that layout is reached through root.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.activity_my_widgets (My widgets: back, the list's container, a banner). */
class ButtonDialogBinding(val root: LinearLayout, val ivBack: ImageView, val adBanner: AdNewBigMediumBannerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ButtonDialogBinding {
            val root = inflater.inflate(R.layout.activity_my_widgets, null, false) as LinearLayout
            // Both lookups run before the constructor, so a layout without ivBack or adBanner
            // throws IllegalArgumentException here.
            return ButtonDialogBinding(root, ViewCompat.requireViewById(root, R.id.ivBack), ViewCompat.requireViewById(root, R.id.adBanner))
        }
    }
}
