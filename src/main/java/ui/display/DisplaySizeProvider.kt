/*
 * Answers every image request with a square size using the display's larger pixel side.
 */
package ui.display

import android.content.Context
import kotlin.math.max

internal data class DisplaySizeProvider(private val context: Context) : SizeProvider {

    override fun getMaxSize(request: ImageRequest): Size {
        val displayMetrics = context.resources.displayMetrics
        // For example, 1080 by 2400 gives 2400 by 2400.
        val maxDimen = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimen = SizeSpec(maxDimen)
        return Size(dimen, dimen)
    }
}
