// Stand-in for a shrunk string helper (app.util3.AppUtils.getColumnIndexOrThrow): joins its
// parts, the character last.
package R5

object a_2 {
    @JvmStatic
    fun m(last: Char, first: String, second: String): String = first + second + last
}
