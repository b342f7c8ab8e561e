// Stand-in for Compose text's letter-spacing spans (in px and in em; the library keeps them
// internal), as app.compat.TaskRunner mode 0 looks for them when it measures a text's width.
package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {}

    override fun updateMeasureState(paint: TextPaint) {}
}

class ExtraSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {}

    override fun updateMeasureState(paint: TextPaint) {}
}
