// Stand-ins for Firebase data transport's injection parts: a provider of one value, and the
// holder of the application context, as app.ads3.BridgeAdapter's backend-context kind uses them.
package providers

fun interface InstanceProvider {
    fun get(): Any
}

class ContextHolder(@JvmField val context: Any)
