// SuspendLambda is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import android.view.View
import android.widget.ProgressBar
import app.iconpack.model.IconItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that hides the owner's progress bar, gives the captured items to the owner's
 * adapter, and then calls refreshLabel on the owner.
 */
internal class ShowLoadedItemsLambda(
    val owner: IconDiyFragment,
    val items: ArrayList<Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowLoadedItemsLambda(owner, items, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as ShowLoadedItemsLambda).invokeSuspend(Result.success(Unit))
        // Always returns Unit, whatever invokeSuspend returned for the created instance.
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before any view or adapter is touched.
        result.getOrThrow()
        val binding = owner.binding
        (binding.progressBar as ProgressBar).visibility = View.GONE
        val adapter = owner.adapter
        // The unchecked cast does not check the elements. An element of another type only fails
        // with a ClassCastException where it is read as an IconItem.
        adapter.installHelper2(items as List<IconItem>)
        // refreshLabel runs only after the adapter has received the new items.
        this.owner.refreshLabel()
        return Unit
    }
}
