// Stand-in for Firebase Cloud Messaging's message (com.google.firebase.messaging.RemoteMessage):
// the key/value data that the push carries.
package com.google.firebase.messaging

class RemoteMessage(private val dataMap: Map<String, String>) {
    val data: Map<String, String> get() = dataMap
}
