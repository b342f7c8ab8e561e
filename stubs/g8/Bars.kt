// Stand-in for an SDK's bottom bar (obfuscated g8.g_2 / h_2) that SwitchClickListener's last kind
// calls after its listener; only that SDK builds the kind.
package g8

open class g_2<T> {
    fun a(state: Int) {}
}

class h_2 : g_2<Any?>()
