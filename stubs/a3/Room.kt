// Stand-ins for Room runtime internals under shrunk names (a3), which only Room's own generated
// code hands to app.clicks.DispatchFunction kinds 3 and 4: E_2 holds an open helper (g), J_2 runs
// a transaction body (g) for an e_2 connection. The app creates none of them.
package a3

class E_2 {
    @JvmField
    var g: j3.a_2? = null
}

interface e_2

fun interface J_2 {
    fun g(connection: e_2): Any?
}

/**
 * Room's auto-close watch (N_2: open count c, once flag p, scope holder l, context s) and the
 * close job it launches (T_2), as app.tasks2.SwitchRunnable kind 19 runs them.
 */
class N_2 {
    class ScopeHolder(private val scope: kotlinx.coroutines.CoroutineScope) {
        fun i(): kotlinx.coroutines.CoroutineScope = scope
    }

    @JvmField
    var c = 0

    @JvmField
    val p = java.util.concurrent.atomic.AtomicBoolean(false)

    @JvmField
    val l = ScopeHolder(kotlinx.coroutines.MainScope())

    @JvmField
    val s: kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.IO
}

class T_2(private val watch: N_2, completion: kotlin.coroutines.Continuation<Any?>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {}
}
