// Stand-in for Zendesk's result callback; dispatch.TaskRunner's last type hands it a result
// (a(), its posted delivery).
package zendesk.core

abstract class Callback<T> {
    abstract fun onSuccess(result: T)

    companion object {
        @JvmStatic
        fun a(callback: Callback<Any?>, result: Any?) = callback.onSuccess(result)
    }
}
