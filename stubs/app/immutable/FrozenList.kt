// Stand-in for the immutable list that the bundled media player (BidMachine's) builds its track
// options into (Guava's ImmutableList, R8-renamed).
package app.immutable

open class FrozenCollection(items: List<Any?>) : List<Any?> by items

class FrozenList(items: List<Any?>) : FrozenCollection(items) {
    companion object {
        @JvmStatic
        fun builder(): FrozenListBuilder = FrozenListBuilder()
    }
}

class FrozenListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): FrozenListBuilder = apply { items.add(item) }

    fun build(): FrozenList = FrozenList(items.toList())
}
