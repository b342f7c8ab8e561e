// Stand-ins: the BidMachine media player's format matching (obfuscated in the first commit).
package bidcodec

import io.bidmachine.media3.common.b_2

interface BidListener {
    fun evaluate(format: Any?): Int
}

class BidHolder(@JvmField val label: String?) {
    fun isCompatible(format: b_2, exact: Boolean): Boolean = label == format.n
    fun isSupported(format: b_2): Boolean = format.n != null
}

object BidUtils {
    @JvmStatic
    fun label(format: b_2): String? = format.n
}
