// Stand-in for the Facebook SDK's crash shield (the reflection helpers of app.util3.AppUtils):
// no class is ever marked as crashing; a caught throwable is logged.
package G5

import android.util.Log

object a_2 {
    @JvmStatic
    fun b(owner: Any): Boolean = false

    @JvmStatic
    fun a(owner: Any, t: Throwable) {
        Log.w("CrashShield", owner.toString(), t)
    }
}
