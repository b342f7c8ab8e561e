package com.elbelix.widget.wallpaper.centercontroller.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.telderio.PullDirection
import seekbar.SlideListener
import seekbar.SlideStateListener

/**
 * The touch area of a slider. Pulled UP (or DOWN) it reports where the finger is along its height,
 * from the bottom (or top); pulled RIGHT (or LEFT) it reports how far the finger moved since it
 * went down.
 */
class CustomPullView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var direction = PullDirection.UP
    private var listener: SlideListener? = null
    private var downX = 0f
    private var downY = 0f

    fun setPullDirection(direction: PullDirection) {
        this.direction = direction
    }

    fun setPullingListener(listener: SlideListener?) {
        this.listener = listener
    }

    private fun delta(event: MotionEvent): Float = when (direction) {
        PullDirection.UP -> height - event.y
        PullDirection.DOWN -> event.y
        PullDirection.RIGHT -> event.x - downX
        PullDirection.LEFT -> downX - event.x
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val l = listener ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                (l as? SlideStateListener)?.onSlideStart(delta(event))
                l.onSlide(delta(event), true)
            }
            MotionEvent.ACTION_MOVE -> l.onSlide(delta(event), true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> l.onSlideEnd(delta(event))
        }
        return true
    }
}
