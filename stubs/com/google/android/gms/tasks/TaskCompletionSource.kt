// Stand-in for Play services' TaskCompletionSource: holds a result or an exception.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    @Volatile
    var value: T? = null
        private set

    @Volatile
    var exception: Exception? = null
        private set

    fun setResult(result: T?) {
        value = result
    }

    fun setException(e: Exception) {
        exception = e
    }
}
