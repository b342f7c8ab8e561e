// Stand-in for the obfuscated kotlinx.serialization enum serializer that app.dispatch2.ActionDispatcher
// kind 22 reads (b the enum's values, c its descriptor once made); only that runtime constructs it.
package rg

class a_2<T : Enum<T>>(@JvmField val b: Array<T>) {
    @JvmField var c: Any? = null
}
