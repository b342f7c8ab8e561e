/*
 * Wraps a body as content whose length comes from the Content-Length value in the builder's
 * headers and whose type falls back to of.c_2.a when none is given. The builder constructor sets
 * kind 1, so readFrom wraps the body as an InputStream; the entry constructor sets kind 0, so the
 * body is passed through as a channel.
 */
package app.net.body

import java.io.InputStream

class ChannelContent private constructor(
    val kind: Int,
    val body: Any?,
    headers: Hc.g_2,
    contentType: of.f_2?
) : rf.c_2() {
    init {
        of.p_2.a
    }

    val contentLength: Long? = headers.F("Content-Length")?.toLong()
    val contentType: of.f_2 = contentType ?: of.c_2.a

    constructor(
        builder: kf.c_2,
        contentType: of.f_2?,
        instance: Any?
    ) : this(1, instance,
        builder.c,
        contentType)

    constructor(
        entry: wf.e_2,
        contentType: of.f_2?,
        instance: Any?
    ) : this(0, instance,
        (entry.a as kf.c_2).c, contentType)

    override fun a(): Long? {
        return contentLength
    }

    override fun b(): of.f_2 {
        return contentType
    }

    // Kind 0 wraps an existing channel, any other kind wraps an InputStream
    fun readFrom(): io.ktor.utils.io.t_2 {
        return when (kind) {
            0 -> body as io.ktor.utils.io.t_2
            else -> Af.e_2(og.b_2(body as InputStream), kg.e_2.c)
        }
    }
}
