// Stand-in for the ad SDK's JSON serializer: its settings and a writer that encodes maps, lists,
// numbers, booleans and strings (null map entries only when explicitNulls).
package json

import org.json.JSONObject
import java.io.Writer

class SerializerParams(
    val explicitNulls: Boolean = true,
    val encodeDefaults: Boolean = false,
    val namingStrategy: Any? = null,
    val decodeEnumsCaseInsensitive: Boolean = false,
)

class JsonWriterContext(
    val writer: Writer,
    private val explicitNulls: Boolean,
    private val encodeDefaults: Boolean,
    private val namingStrategy: Any?,
    private val decodeEnumsCaseInsensitive: Boolean,
) {
    fun write(value: Any?) {
        writer.write(encode(value))
    }

    fun finish() {}

    private fun encode(value: Any?): String = when (value) {
        null -> "null"
        is Map<*, *> -> value.entries.filter { explicitNulls || it.value != null }
            .joinToString(",", "{", "}") { JSONObject.quote(it.key.toString()) + ":" + encode(it.value) }
        is Iterable<*> -> value.joinToString(",", "[", "]") { encode(it) }
        is Array<*> -> encode(value.asList())
        is Number, is Boolean -> value.toString()
        else -> JSONObject.quote(value.toString())
    }
}
