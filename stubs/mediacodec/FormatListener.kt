// Stand-ins: the media player's format matching (obfuscated in the first commit): a format's label
// and whether it fits another.
package mediacodec

interface FormatListener {
    fun evaluate(format: Any?): Int
}

class FormatHolder(@JvmField val label: String?) {
    fun isCompatible(format: androidx.media3.common.b_2, exact: Boolean): Boolean = label == format.m
}

object FormatUtils {
    @JvmStatic
    fun label(format: androidx.media3.common.b_2): String? = format.m
}
