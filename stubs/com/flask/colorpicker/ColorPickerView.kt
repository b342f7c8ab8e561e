// Stand-in for the colour picker library's ColorPickerView (QuadFlask's colorpicker, not on Maven
// Central): a hue strip over a white-to-colour fade; a touch picks the colour under the finger and
// tells the listeners.
package com.flask.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ColorPickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun interface OnColorChangedListener {
        fun onColorChanged(color: Int)
    }

    private val listeners = ArrayList<OnColorChangedListener>()
    private val paint = Paint()

    /** The colour at ([x], [y]) of the view: the hue across, the saturation down. */
    fun colorAt(x: Float, y: Float): Int {
        val hue = (x / width.coerceAtLeast(1)).coerceIn(0f, 1f) * 360f
        val saturation = (y / height.coerceAtLeast(1)).coerceIn(0f, 1f)
        return Color.HSVToColor(floatArrayOf(hue, saturation, 1f))
    }

    fun addOnColorChangedListener(listener: OnColorChangedListener) {
        listeners.add(listener)
    }

    override fun onDraw(canvas: Canvas) {
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, hues, null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val color = colorAt(event.x, event.y)
        listeners.forEach { it.onColorChanged(color) }
        return true
    }
}
