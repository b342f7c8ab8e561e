// Stand-in for a media library's argument check (the utils.AppUtils metadata decoder).
package asserts

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }
}
