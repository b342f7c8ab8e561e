// Stand-in for the Vungle SDK's platform info (an ad SDK: not rebuilt): keeps the app-set id.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class AndroidPlatform {
    @JvmField var appSetId: String? = null

    companion object {
        @JvmStatic
        fun b(platform: AndroidPlatform, info: AppSetIdInfo) {
            platform.appSetId = info.id
        }
    }
}
