package util

object TextUtil {
    /** Null, empty or only whitespace. */
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
