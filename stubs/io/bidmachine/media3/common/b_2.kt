// Stand-in for the media SDK's media format (obfuscated name): n is the sample MIME type, u and v
// the video size.
package io.bidmachine.media3.common

class b_2(@JvmField val n: String?) {
    /** Width and height (-1 when unknown). */
    @JvmField var u = -1
    @JvmField var v = -1

    /** The pixel count, -1 when a side is unknown. */
    fun b(): Int = if (u == -1 || v == -1) -1 else u * v
}
