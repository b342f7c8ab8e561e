/*
 * Paints the text with a horizontal linear gradient, rebuilt to the view's width each time its
 * size changes.
 */
package com.live.wallpaper.theme.background.launcher.free.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text is painted with a left-to-right gold gradient. */
class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs from x 0 to the full width, so the gradient stretches across the view; CLAMP
        // repeats the end colours past either edge.
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, 0xFFFFD54F.toInt(), 0xFFFF8F00.toInt(), Shader.TileMode.CLAMP)
    }
}
