// Stand-in for the Facebook SDK's crash shield: an object that threw is skipped from then on.
package crash

import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    private val crashing = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun isCrashing(obj: Any): Boolean = obj in crashing

    fun isDisabled(obj: Any): Boolean = isCrashing(obj)

    fun handle(obj: Any, error: Throwable) {
        crashing.add(obj)
    }
}
