// Stand-in for the ad SDK's device info: the Android API level.
package adsdk

import android.os.Build

object SdkInfo {
    val sdkInt: Int get() = Build.VERSION.SDK_INT
}
