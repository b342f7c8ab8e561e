// Stand-ins for a text library's StaticLayout factory interface (ResInstallHost) and its layout
// parameters (DialogButtonListener: the names R8 left on them) that app.compat.StaticLayoutFactory
// implements and reads; nothing in the app lays text out through them.
package app.compat

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

interface ResInstallHost {
    fun createLayout(params: DialogButtonListener): StaticLayout
}

class DialogButtonListener(
    val text: CharSequence,
    val end: Int,
    val paint: TextPaint,
    val width: Int,
    val textDir: TextDirectionHeuristic,
    val alignment: Layout.Alignment,
    val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?,
    val ellipsizedWidth: Int,
    val lineSpacingMultiplier: Float,
    val lineSpacingExtra: Float,
    val includePadding: Boolean,
    val breakStrategy: Int,
    val hyphenationFrequency: Int,
    val leftIndents: IntArray?,
    val rightIndents: IntArray?,
    val lineBreakStyle: Int,
    val useFallbackLineSpacing: Boolean
)
