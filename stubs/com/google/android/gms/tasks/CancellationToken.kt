// Stand-in for Google Play services' CancellationToken (play-services-tasks): see Task.
package com.google.android.gms.tasks

abstract class CancellationToken {
    abstract val isCancellationRequested: Boolean
}
