// Stand-in for the ad mediation SDK's event carrying a payload (impression, revenue) to the app's listener.
package events

import adbridge.AdListenerBridge

class PayloadEvent(private val code: Int, private val bridge: AdListenerBridge, private val payload: Any?) : Runnable {
    override fun run() {
        bridge.listener?.onEvent(code, payload)
    }
}
