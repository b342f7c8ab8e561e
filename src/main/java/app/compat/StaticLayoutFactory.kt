/*
 * Builds a StaticLayout from the settings carried by a DialogButtonListener. It copies each text,
 * width, spacing, break and indent setting onto a StaticLayout.Builder, then calls build once.
 * Settings that need newer platform levels go through LineBreakStyleHelper and LineSpacingHelper,
 * and only when Build.VERSION.SDK_INT allows them.
 */
package app.compat

import android.os.Build
import android.text.StaticLayout

class StaticLayoutFactory : ResInstallHost {

    override fun createLayout(params: DialogButtonListener): StaticLayout {
        val paint = params.paint
        val width = params.width
        // Lays out only the text from index 0 up to params.end.
        val builder = StaticLayout.Builder.obtain(params.text, 0, params.end, paint, width)
        builder.setTextDirection(params.textDir)
            .setAlignment(params.alignment)
            .setMaxLines(params.maxLines)
            .setEllipsize(params.ellipsize)
            .setEllipsizedWidth(params.ellipsizedWidth)
            .setLineSpacing(params.lineSpacingExtra, params.lineSpacingMultiplier)
            .setIncludePad(params.includePadding)
            .setBreakStrategy(params.breakStrategy)
            .setHyphenationFrequency(params.hyphenationFrequency)
            .setIndents(params.leftIndents, params.rightIndents)

        val sdkInt = Build.VERSION.SDK_INT
        // These checks match the helpers' stated minimums of API level 26 and API level 28.
        if (sdkInt >= 26) {
            LineBreakStyleHelper.setLineBreakStyle(builder, params.lineBreakStyle)
        }
        if (sdkInt >= 28) {
            LineSpacingHelper.setUseLineSpacingFromFallbacks(builder, params.useFallbackLineSpacing)
        }

        return builder.build()
    }
}
