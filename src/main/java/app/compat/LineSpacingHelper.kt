package app.compat

import android.text.StaticLayout

/**
 * BuilderCompat28 is reached only through this object, after the caller's API 28 check.
 */
object LineSpacingHelper {

    /**
     * Applies the fallback line spacing flag to [builder]; called only on API level 28 and up.
     */
    fun setUseLineSpacingFromFallbacks(
        builder: StaticLayout.Builder,
        useLineSpacingFromFallbacks: Boolean
    ) {
        BuilderCompat28.setUseLineSpacingFromFallbacks(builder, useLineSpacingFromFallbacks)
    }
}
