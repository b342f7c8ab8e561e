// Stand-in for Play services' task continuation, as app.util2.ListenerAdapter implements it.
package com.google.android.gms.tasks

fun interface Continuation<TResult, TContinuationResult> {
    fun then(task: Task<TResult>): TContinuationResult
}
