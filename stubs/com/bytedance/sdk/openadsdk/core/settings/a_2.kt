// Stand-in for two members that the Pangle ad SDK's obfuscated settings class a_2 holds and that the
// app's WidgetNotifier calls around its notification channel: B() (a no-op here) and r(channel),
// which keeps the channel off the launcher's badges.
package com.bytedance.sdk.openadsdk.core.settings

import android.app.NotificationChannel

object a_2 {
    @JvmStatic
    fun B() {}

    @JvmStatic
    fun r(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }
}
