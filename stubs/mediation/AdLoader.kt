// Stand-in for the ad mediation library's loader, as MultiRoleHandler's load-failure role reads it
// (its context, its placement tag, and the failure it hands to its listener, which has none here).
package mediation

import android.content.Context

open class AdLoader(val context: Context, private val tag: String) {
    fun getTag(): String = tag

    fun notifyFailure(message: String) {}
}
