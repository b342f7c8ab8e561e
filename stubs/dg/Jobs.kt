// Stand-ins for obfuscated kotlinx.coroutines job internals that the merged WidgetUpdateHandler
// names in its Ktor engine-job kinds (0 to 4), which only the HTTP client SDK constructs: a job
// that completes (k0), fails (X, E_2.k), a disposable handle (Q_2.a), a cancellable continuation
// (A0_2.a) and a completed-exceptionally state (u_2), and ChannelReadAction's cancel (E_2.j, a). The
// app builds none of them.
package dg

import kotlinx.coroutines.launch

open class l0_2 {
    open fun k0(): Boolean = true
}

open class C0_2 : l0_2() {
    open fun X(state: Any?): Boolean = true
}

object E_2 {
    /** Cancels a job with a cause (app.net.body.ChannelReadAction); the stand-in job has nothing to stop. */
    @JvmStatic
    fun j(job: cf.h_2, cause: Throwable) {}

    /** A cancellation with a message and a cause. */
    @JvmStatic
    fun a(message: String, cause: Throwable): java.util.concurrent.CancellationException =
        java.util.concurrent.CancellationException(message).apply { initCause(cause) }

    /** Launches block (a suspending function of the scope) in scope on context. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun D(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: Any?, block: Any, flags: Int): kotlinx.coroutines.Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    @JvmStatic
    fun k(job: C0_2, message: String, cause: Throwable?) {
        job.X(u_2(false, java.util.concurrent.CancellationException(message).apply { initCause(cause) }))
    }
}

open class Q_2 {
    open fun a() {}
}

open class A0_2 {
    open fun a(cause: Throwable?) {}
}

class u_2(val handled: Boolean, val cause: Throwable)
