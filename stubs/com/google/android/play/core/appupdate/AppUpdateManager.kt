// Stand-in for Play Core in-app update (not on Maven Central): only the members InAppUpdateView
// calls. No update is ever found or installed.
package com.google.android.play.core.appupdate

import android.content.Context

interface AppUpdateManager {
    fun completeUpdate()
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = object : AppUpdateManager {
        override fun completeUpdate() {}
    }
}
