// Stand-in for an SDK's item store that app.ui2.WrapperHolder's default kind creates.
package store

class ItemStore {
    @JvmField
    val items: MutableMap<String, Any?> = LinkedHashMap()
}
