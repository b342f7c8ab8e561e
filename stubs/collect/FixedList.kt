// Stand-in for a media library's immutable list and its builder, as app.async.DispatchTask rebuilds play queues.
package collect

class FixedList(private val items: List<Any?>) : List<Any?> by items {
    companion object {
        @JvmStatic
        fun copyOf(list: List<Any?>): FixedList = FixedList(ArrayList(list))
    }
}

class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder = apply { items.add(item) }

    fun build(): FixedList = FixedList.copyOf(items)
}
