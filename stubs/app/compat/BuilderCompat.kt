// Stand-ins for a text library's StaticLayout.Builder helpers for API 26 and 28
// (app.compat.LineBreakStyleHelper, LineSpacingHelper call them; nothing in the app builds
// a StaticLayout through them). They hand the value to the platform builder.
package app.compat

import android.text.StaticLayout

object BuilderCompat26 {
    fun setLineBreakStyle(builder: StaticLayout.Builder, lineBreakStyle: Int) {
        builder.setJustificationMode(lineBreakStyle)
    }
}

object BuilderCompat28 {
    fun setUseLineSpacingFromFallbacks(builder: StaticLayout.Builder, useLineSpacingFromFallbacks: Boolean) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
    }
}
