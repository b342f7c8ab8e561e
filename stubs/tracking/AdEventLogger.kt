// Stand-in for the ad mediation library's event logger: the events go to Firebase Analytics
// through the library's manager.
package tracking

import ads.AdManager
import android.content.Context

object AdEventLogger {
    fun logEvent(context: Context, name: String) = AdManager.getInstance(context).logEvent(null, name)
}
