// Stand-in for the ad mediation SDK's banner refresh timer: while started it runs onRefresh every
// interval seconds on the main looper.
package timer

import android.os.Handler
import android.os.Looper

class AutoRefreshTimer(val intervalSeconds: Int) {
    var onRefresh: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            onRefresh?.run()
            handler.postDelayed(this, intervalSeconds * 1000L)
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(tick, intervalSeconds * 1000L)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }
}
