// Stand-in for the Facebook SDK's entry points that ControllerDispatcher's SDK kinds call (the
// dialog address, the access-token preferences); nothing in the app builds those kinds, and the SDK
// is never initialized here.
package com.facebook

import android.content.Context

object FacebookSdk {
    private var context: Context? = null

    @JvmStatic
    fun getApplicationContext(): Context = context ?: throw IllegalStateException("The SDK has not been initialized")

    @JvmStatic
    fun getGraphApiVersion(): String = "v17.0"
}
