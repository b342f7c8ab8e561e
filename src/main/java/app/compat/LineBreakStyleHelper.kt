package app.compat

import android.text.StaticLayout

/**
 * BuilderCompat26 is reached only through this object, after the caller's API level check.
 */
object LineBreakStyleHelper {

    /**
     * Applies the line break setting to [builder]; called only on API level 26 and up.
     */
    fun setLineBreakStyle(builder: StaticLayout.Builder, lineBreakStyle: Int) {
        BuilderCompat26.setLineBreakStyle(builder, lineBreakStyle)
    }
}
