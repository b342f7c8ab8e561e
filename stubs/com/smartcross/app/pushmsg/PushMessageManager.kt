// Stand-in for the cross-promotion push SDK's message manager: the app asks it to refresh its
// messages when the user unlocks the device; there is no push service here, so there is nothing
// to fetch.
package com.smartcross.app.pushmsg

object PushMessageManager {
    @JvmStatic
    fun refresh() {}
}
