// Stand-in for the storage library's query binding interface under invented names: a query
// writes its arguments to the statement (1-based indexes).
package query

interface ResponseWriter {
    fun writeLong(index: Int, value: Long)
    fun writeDouble(value: Double, index: Int)
    fun writeString(index: Int, value: String)
    fun writeBlob(index: Int, value: ByteArray)
    fun writeNull(index: Int)
}

interface ResponseCallback {
    fun writeMetadata(writer: ResponseWriter)
}
