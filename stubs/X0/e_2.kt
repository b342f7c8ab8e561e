// Stand-in for androidx.core's activity recreator's lifecycle watch (package-private in the
// library): registered while app.tasks2.SwitchRunnable kind 11 relaunches [activity].
package X0

import android.app.Activity
import android.app.Application
import android.os.Bundle

class e_2(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
    /** The token of the activity being relaunched. */
    @JvmField
    var token: Any? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
