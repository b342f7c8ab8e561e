// Stand-in for AppLovin's full-screen ad activity: its step that app.tasks2.SwitchRunnable's
// last kind runs. No ad is shown here.
package com.applovin.adview

import android.app.Activity

class AppLovinFullscreenActivity : Activity() {
    companion object {
        @JvmStatic
        fun b(activity: AppLovinFullscreenActivity) {}
    }
}
