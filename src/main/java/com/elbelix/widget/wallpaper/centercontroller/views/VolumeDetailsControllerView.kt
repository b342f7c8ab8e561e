/*
 * Shows a large slider for the music stream volume and writes each progress value straight to that
 * stream. The slider's skin and level are reloaded each time this panel itself turns visible, so
 * volume changes made elsewhere appear when it reopens. A click on the inflated root calls the
 * navigation listener's onBack. The listeners are set from outside and may stay null, in which
 * case their actions are skipped.
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import androidx.core.view.ViewCompat
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AdConfig2
import app.config.ControllerConfig
import app.telderio.DetailsNavigationListener
import app.telderio.ProgressListener
import app.telderio.WindowsListener
import com.live.wallpaper.theme.background.launcher.free.R
import utils.CenterControllerUtils

/** The volume panel: a large slider for the music volume. A tap beside it goes back to the grid. */
class VolumeDetailsControllerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var detailsNavigationListener: DetailsNavigationListener? = null
        private set
    private var toastListener: ((String) -> Unit)? = null
    private var windowsListener: WindowsListener? = null
    private val seekBar: SeekBarControlView

    init {
        // Inflating without attaching returns the layout's own root rather than this view, so the
        // lookup and click listener below act on it.
        val root = LayoutInflater.from(context).inflate(R.layout.volume_details_controller_view, this, false)
        addView(root)
        seekBar = ViewCompat.requireViewById(root, R.id.volume)
        root.setOnClickListener { detailsNavigationListener?.onBack() }
        seekBar.setProgressListener(ProgressListener { progress ->
            CenterControllerUtils.setStreamVolume(AudioManager.STREAM_MUSIC, getContext(), progress)
            // The volume is already set to zero before the toast callback runs.
            if (progress == 0) toastListener?.invoke(getContext().getString(R.string.volume_muted))
        })
    }

    fun setDetailsNavigationListener(listener: DetailsNavigationListener?) {
        detailsNavigationListener = listener
    }

    fun setToastListener(listener: (String) -> Unit) {
        toastListener = listener
    }

    fun setWindowsListener(listener: WindowsListener?) {
        windowsListener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ancestors' visibility changes also arrive here, so only this panel's own change to
        // VISIBLE reloads the slider.
        if (changedView == this && visibility == VISIBLE) {
            val (volume, max) = AdConfig2.getStreamVolume(AudioManager.STREAM_MUSIC, context)
            seekBar.setSource(
                ControllerConfig.volumeStart(), ControllerConfig.volumeCenter(), ControllerConfig.volumeEnd(),
                ControllerConfig.volumeBlock(), volume, max,
            )
        }
    }
}
