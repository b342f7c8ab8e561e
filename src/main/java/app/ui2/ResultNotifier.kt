/*
 * Passes subList's list to callback, flagging an error whenever result is not a LoadSuccess,
 * including when it is null.
 */
package app.ui2

import app.callback.LoadCallback
import app.data.LoadState2
import app.data.LoadSuccess
import kotlin.jvm.internal.Ref

fun notifyResult(callback: LoadCallback, subList: Ref.ObjectRef<Any?>, result: LoadState2?) {
    val isError = result !is LoadSuccess
    callback(subList.element as List<*>?, isError)
}
