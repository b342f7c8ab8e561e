// Stand-in for Firebase components' lazy provider (app.ads3.BridgeAdapter's session-event kind).
package di

fun interface LazyValue {
    fun get(): Any
}
