// Stand-in for a media library's assertion helper.
package checks

object Assertions {
    @JvmStatic
    fun verify(condition: Boolean) {
        check(condition)
    }
}
