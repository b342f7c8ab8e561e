// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging): there is
// no push server here. The system delivers a message to the app's service as an intent with the
// action MESSAGING_EVENT whose extras are the message's data; this base turns it into a
// RemoteMessage for onMessageReceived. On each start the service is handed this install's
// registration token (made once and kept in the stand-in's preferences) through onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import java.util.UUID

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onCreate() {
        super.onCreate()
        val prefs = getSharedPreferences("firebase_messaging_standin", Context.MODE_PRIVATE)
        val token = prefs.getString("token", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("token", it).apply()
        }
        onNewToken(token)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_MESSAGING_EVENT) {
            val extras = intent.extras
            val data = extras?.keySet()?.associateWith { extras.get(it)?.toString().orEmpty() }.orEmpty()
            onMessageReceived(RemoteMessage(data))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
    }
}
