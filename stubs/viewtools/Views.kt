// Stand-ins for an ad SDK's view tools: runs a task on the UI thread, releases a view (out of its
// parent), and the task that clears an ad's views (app.ads3.BridgeAdapter's interstitial kind).
package viewtools

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

object UiThread {
    @JvmStatic
    fun run(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
    }
}

object Views {
    @JvmStatic
    fun release(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}

class ViewsTask(@JvmField val views: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
