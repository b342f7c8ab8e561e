// Stand-in for an ad SDK's posted callback (a code, its target and argument), as
// app.ads3.BridgeAdapter's interstitial kind posts a broken creative; only that SDK builds that kind.
package tasks

class CallbackTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
    }
}
