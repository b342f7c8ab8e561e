// Stand-in for the ad mediation SDK's manager (the in-house mediation library under the `ads`
// name): it holds the native placement's loader and the style that the SDK gives its ad buttons.
// The events it logs go to Firebase Analytics.
package ads

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import nativeads.NativeAdManager

class AdManager private constructor(val context: Context) {
    val nativeManager = NativeAdManager(context)

    fun logEvent(params: Bundle?, name: String) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    companion object {
        private val instances = java.util.WeakHashMap<Context, AdManager>()

        /** Native placements load their ads separately from the full-screen ones. */
        @JvmField var splitLoading = true
        /** The ad buttons' text colour. */
        @JvmField var buttonTextColor = Color.WHITE
        /** The ad buttons' background colour. */
        @JvmField var buttonBackgroundRes = Color.rgb(0x2F, 0x80, 0xED)
        /** The ad buttons' corner radius, in dp. */
        @JvmField var buttonMarginDp = 8f
        /** Whether ad titles are bold. */
        @JvmField var pipEnabled = false

        @JvmStatic
        fun getInstance(context: Context): AdManager {
            val app = context.applicationContext
            synchronized(instances) { return instances.getOrPut(app) { AdManager(app) } }
        }

        @JvmStatic
        fun logRequest(manager: AdManager, name: String) {
            manager.logEvent(Bundle(), name)
        }
    }
}
