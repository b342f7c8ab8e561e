// Stand-in for Google Play services' Tasks, Continuation and SuccessContinuation
// (play-services-tasks): see Task.
package com.google.android.gms.tasks

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Task(result)
}

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}

fun interface SuccessContinuation<T, R> {
    fun then(value: T): Task<R>
}
