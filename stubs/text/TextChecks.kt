// Stand-in for the shrunk Kotlin library's blank-text check that the code keeps under this name.
package text

object TextChecks {
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()
}
