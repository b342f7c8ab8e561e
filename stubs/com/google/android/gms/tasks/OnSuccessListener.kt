// Stand-in for Google Play services' OnSuccessListener (play-services-tasks): see Task.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
