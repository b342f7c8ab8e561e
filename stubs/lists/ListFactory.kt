// Stand-ins: an immutable list and its builder, as the media player's shaded collections name them.
package lists

class ImmutableResultList(items: List<Any?>) : List<Any?> by items

object ListFactory {
    class Builder {
        private val items = ArrayList<Any?>()
        fun add(item: Any?): Builder = apply { items.add(item) }
        fun build() = ImmutableResultList(items.toList())
    }

    @JvmStatic
    fun create() = Builder()
}
