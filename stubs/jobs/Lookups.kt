// Stand-in for an SDK's installed-package check and the task that posts its result, as
// app.async.DispatchTask type 3 runs them.
package jobs

import android.content.Context
import android.os.Handler
import android.os.Looper

fun interface CheckCallback {
    fun onResult(present: Boolean)
}

object Lookups {
    @JvmStatic
    fun isPresent(context: Context, name: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(name, 0) }.isSuccess
}

object Dispatch {
    @JvmStatic
    fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}

class CheckResultTask(private val callback: CheckCallback, private val present: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        callback.onResult(present)
    }
}
