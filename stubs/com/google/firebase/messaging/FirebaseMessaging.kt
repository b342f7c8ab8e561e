// Stand-in for Firebase Cloud Messaging's client, as dispatch.TaskRunner type 8 asks it for the
// registration token (a(), its blocking token fetch); there is no push server here, so it has none.
package com.google.firebase.messaging

class FirebaseMessaging {
    fun a(): String? = null
}
