// SuspendLambda is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import android.view.View
import android.widget.ProgressBar
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.ui2.BaseBillFragment

/**
 * Coroutine body that takes a scope and a continuation. It hides the owner's loading bar, shows
 * the empty-list view, and then calls the owner's nullable host callback with false.
 */
internal class ShowEmptyStateLambda(
    val owner: BaseBillFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Builds a fresh instance bound to the same owner. The scope value is ignored because the body
     * never reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowEmptyStateLambda(owner, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Creates a new instance and runs its body directly with a successful Unit result, so the
        // view changes happen on the calling thread before invoke returns.
        return (create(scope, completion) as ShowEmptyStateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in by the resuming continuation before any view is touched.
        result.getOrThrow()
        (owner.binding.loading as ProgressBar).visibility = View.GONE
        (owner.binding.empty as ListNoDataView).visibility = View.VISIBLE
        val holder = owner.host
        // Returns Unit when a host callback is set and has been called, and null when host is
        // null, in which case no callback runs.
        return if (holder != null) {
            holder(false)
            Unit
        } else {
            null
        }
    }
}
