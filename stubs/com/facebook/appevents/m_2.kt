// Stand-in for the Facebook SDK's app-events logger (it writes the events to Logcat), as
// app.util2.ListenerAdapter kind 2 creates it.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class m_2(context: Context, private val applicationId: String?) {
    fun f(parameters: Bundle?, eventName: String) {
        Log.d("AppEvents", "$eventName $parameters")
    }

    fun d(parameters: Bundle?, eventName: String) = f(parameters, eventName)
}
