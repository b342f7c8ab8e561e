package com.elbelix.plugin.services

import android.service.notification.NotificationListenerService

/**
 * The app's notification listener. Once the user enables it, the app may read the active media
 * sessions (MediaSessionMonitor names it to the media session manager).
 */
class NotificationServiceListener : NotificationListenerService()
