/*
 * Hands the referenced result, cast to a nullable list, to the callback, with a flag that is true
 * whenever the state is not LoadSuccess, including when it is null.
 */
package app.ui2

import app.callback.LoadCallback
import kotlin.jvm.internal.Ref
import app.data.LoadState2
import app.data.LoadSuccess
import kotlinx.coroutines.CoroutineScope

internal class ResultCallbackSuspendLambda(
    private val callback: LoadCallback,
    private val result: Ref.ObjectRef<Any?>,
    private val loadState2: LoadState2?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        callback.invoke(
            result.element as List<*>?,
            loadState2 !is LoadSuccess
        )
    }
}
