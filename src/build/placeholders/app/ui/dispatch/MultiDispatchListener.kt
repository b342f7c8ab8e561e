// Placeholder for src/main/java/app/ui/dispatch/MultiDispatchListener.kt, built only while that
// file is left out (most of its kinds are ad-SDK callbacks): the control center's sliders
// (kinds 13 and 14), as that file drives them.
package app.ui.dispatch

import com.elbelix.widget.wallpaper.centercontroller.views.HorizontalSeekBarControlView
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView
import seekbar.SlideListener
import seekbar.SlideStateListener

class MultiDispatchListener(val target: Any?, val kind: Int) : SlideListener, SlideStateListener {
    override fun onSlideStart(value: Float) {}

    override fun onSlide(delta: Float, fromUser: Boolean) {
        when (kind) {
            13 -> {
                val seekBar = target as HorizontalSeekBarControlView
                if (seekBar.defaultWidth > 0) {
                    if (!seekBar.dragging) {
                        seekBar.dragging = true
                        seekBar.dragStartListener?.invoke()
                    }
                    val offset = delta / seekBar.defaultWidth
                    val fraction = (seekBar.progress.toFloat() / seekBar.maxProgress + offset).coerceIn(0f, 1f)
                    seekBar.translateThumb(fraction)
                    seekBar.applyClipLevel(fraction)
                    seekBar.draggingListener?.invoke(fraction)
                    if (seekBar.realtimeCallback) {
                        val value = (fraction * seekBar.maxProgress).toInt()
                        seekBar.seekHandler.onProgress(value)
                    }
                }
            }

            else -> {
                val seekBar = target as SeekBarControlView
                seekBar.updateProgress((delta / seekBar.height * seekBar.maxProgress).toInt(), false, false)
            }
        }
    }

    override fun onSlideEnd(delta: Float) {
        when (kind) {
            13 -> {
                val seekBar = target as HorizontalSeekBarControlView
                val length = seekBar.defaultWidth
                if (length > 0) {
                    seekBar.dragging = false
                    val max = seekBar.maxProgress
                    seekBar.progress = (delta / length * max + seekBar.progress).toInt().coerceIn(0, max)
                    val fraction = seekBar.progress.toFloat() / seekBar.maxProgress
                    seekBar.translateThumb(fraction)
                    seekBar.applyClipLevel(fraction)
                    seekBar.seekHandler.onProgress(seekBar.progress)
                }
            }

            else -> {
                val seekBar = target as SeekBarControlView
                seekBar.updateProgress((delta / seekBar.height * seekBar.maxProgress).toInt(), true, false)
            }
        }
    }
}
