// Stand-in for Google Play services' OnFailureListener (play-services-tasks): see Task.
package com.google.android.gms.tasks

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
