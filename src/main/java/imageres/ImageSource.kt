package imageres

/** The pictures a small picture-in-picture ad shows while it loads. */
object ImageSource {
    @JvmStatic
    fun fromResource(id: Int): List<Int> = listOf(id)
}
