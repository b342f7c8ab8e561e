// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks, served only
// by Google's Maven): the members the app calls. A task here is already complete when it is
// handed out; its success listeners run on the main thread, as Play services runs them.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

open class Task<T>(private val value: T) {
    val isSuccessful: Boolean get() = true

    val isComplete: Boolean get() = true

    val isCanceled: Boolean get() = false

    val exception: Exception? get() = null

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    fun addOnCompleteListener(executor: java.util.concurrent.Executor, listener: OnCompleteListener<T>): Task<T> {
        executor.execute { listener.onComplete(this) }
        return this
    }

    val result: T get() = value

    /** The result; a task here never fails, so nothing of [exceptionType] is thrown. */
    fun <X : Throwable> getResult(exceptionType: Class<X>): T = value

    /** A task of [continuation]'s result, run on [executor] (app.async.DispatchTask type 6). */
    fun <R> continueWith(executor: java.util.concurrent.Executor, continuation: Continuation<T, R>): Task<R> =
        Task(continuation.then(this))

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onSuccess(value) }
        return this
    }

    /** A task here never fails, so [listener] is never called. */
    fun addOnFailureListener(listener: OnFailureListener): Task<T> = this
}
