// Stand-in for a media library's WAV chunk header (id a, size b), peeked from the input.
package M2

import M1.l_2

class f_2(@JvmField val a: Int, @JvmField val b: Long) {
    companion object {
        @JvmStatic
        fun c(input: f2.i_2, scratch: l_2): f_2 {
            input.peekFully(scratch.a, 0, 8, false)
            scratch.F(0)
            val id = scratch.g()
            return f_2(id, scratch.o())
        }
    }
}
