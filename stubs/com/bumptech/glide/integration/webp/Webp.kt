// Stand-in for the WebP integration of an image loader (app.user.AppUtils's WebP header check):
// e_2 the WebP kinds, c_2 a reader of the header (a: a 16-bit big-endian value, e: a byte, f:
// skips the 4-byte size), d_2 that reader over a stream.
package com.bumptech.glide.integration.webp

import java.io.IOException
import java.io.InputStream

enum class e_2 {
    WEBP_SIMPLE, WEBP_LOSSLESS, WEBP_LOSSLESS_WITH_ALPHA, WEBP_EXTENDED, WEBP_EXTENDED_WITH_ALPHA,
    WEBP_EXTENDED_ANIMATED, NONE_WEBP,
}

interface c_2 {
    fun a(): Int

    fun e(): Int

    fun f(): Long
}

class d_2(private val input: InputStream, private val flags: Int) : c_2 {
    override fun a(): Int = (e() shl 8) or e()

    override fun e(): Int = input.read().also { if (it < 0) throw IOException("end of stream") }

    override fun f(): Long = input.skip(4)
}
