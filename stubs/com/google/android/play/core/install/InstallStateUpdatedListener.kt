// Stand-in for Play Core in-app update (not on Maven Central): the install state and its listener.
package com.google.android.play.core.install

abstract class InstallState {
    abstract fun installStatus(): Int
}

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
