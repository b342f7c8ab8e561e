/*
 * A seek bar with a fixed 0..100 range, a lambda-style change listener and a setter that maps a
 * fraction onto the track.
 */
package com.live.wallpaper.theme.background.launcher.free.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** The DIY editor's opacity slider, 0..100. */
class ImageTrackSeekBarView(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    init {
        max = 100
    }

    /**
     * Only progress changes reach the lambda; touch start and stop are ignored. This replaces any
     * listener set earlier.
     */
    fun setOnProgressChangeListener(listener: (SeekBar, Int, Boolean) -> Unit) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = listener(seekBar, progress, fromUser)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** Shows [fraction] (0..1) of the track as the value. */
    fun setProgressFraction(fraction: Float) {
        // Clamped, then scaled and rounded: 0.456 gives 46, 1.5 gives 100 and -0.2 gives 0.
        progress = Math.round(fraction.coerceIn(0f, 1f) * max)
    }
}
