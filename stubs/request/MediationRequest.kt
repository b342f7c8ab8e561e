// Stand-in for the storage library's pooled query (its SQL and the typed argument slots, 1-based).
package request

class MediationRequest(val query: String, capacity: Int) {
    val bindingTypes = IntArray(capacity + 1)
    val longValues = LongArray(capacity + 1)
    val doubleValues = DoubleArray(capacity + 1)
    val stringValues = arrayOfNulls<String>(capacity + 1)
    val blobValues = arrayOfNulls<ByteArray>(capacity + 1)
}
