/*
 * Gives the live wallpaper screen's views as typed properties, all looked up under one
 * ConstraintLayout root when the binding is constructed. Each property calls the private find in
 * declaration order, after the constructor has set root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.view.TestResReportView

/** The views of R.layout.activity_live (the live wallpaper screen). */
class ActivityLiveBinding(val root: ConstraintLayout) {
    /**
     * T comes from the property's declared type. requireViewById throws IllegalArgumentException
     * for an id not under root, and a view of another class fails with ClassCastException when
     * assigned, so both errors show up at construction.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)

    val previewBackground: ImageView = find(R.id.previewBackground)
    val toolbar: Toolbar = find(R.id.toolbar)
    val downloadButton: View = find(R.id.downloadButton)
    val shareButton: View = find(R.id.shareButton)
    val reportView: TestResReportView = find(R.id.reportView)
    val previewCard: View = find(R.id.previewCard)
    val videoView: VideoView = find(R.id.videoView)
    val preview: ImageView = find(R.id.preview)
    val lockedPanel: View = find(R.id.lockedPanel)
    val unlockButton: View = find(R.id.unlockButton)
    val unlockLabel: TextView = find(R.id.unlockLabel)
    val watermarkButton: View = find(R.id.watermarkButton)
    val unlockHint: View = find(R.id.unlockHint)
    val unlockedPanel: View = find(R.id.unlockedPanel)
    val editButton: View = find(R.id.editButton)
    val pendingButton: View = find(R.id.pendingButton)
    val pendingLabel: View = find(R.id.pendingLabel)
    val favoriteButton: ImageView = find(R.id.favoriteButton)
    val adContainer: View = find(R.id.adContainer)
    val adBanner: AdNewMediumBannerView = find(R.id.adBanner)

    companion object {
        // The root is inflated with no parent and is not attached anywhere. The caller adds it,
        // and the cast fails if the layout's top element is not a ConstraintLayout.
        fun inflate(inflater: LayoutInflater): ActivityLiveBinding =
            ActivityLiveBinding(inflater.inflate(R.layout.activity_live, null, false) as ConstraintLayout)
    }
}
