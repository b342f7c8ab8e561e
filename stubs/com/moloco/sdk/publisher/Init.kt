// Stand-in for the Moloco SDK's initialisation callback types (com.moloco.sdk.publisher): the SDK is
// not here, so nothing reports a status; app.dispatch2.ActionDispatcher kind 10 forwards one.
package com.moloco.sdk.publisher

class MolocoInitStatus(val initialization: String, val description: String)

fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(status: MolocoInitStatus)
}
