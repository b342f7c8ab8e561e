// Stand-in for the Facebook SDK's entry point: the application context it was started with.
package com.facebook

import android.content.Context
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication

object FacebookSdk {
    @JvmStatic
    fun getApplicationContext(): Context = ThemeApplication.getInstance()!!
}
