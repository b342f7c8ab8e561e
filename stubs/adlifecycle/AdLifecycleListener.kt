// Stand-in for an ad SDK's ad-lifecycle listener, which app.ads3.BridgeAdapter implements.
package adlifecycle

interface AdLifecycleListener {
    fun onAdOpened()
    fun onAdExpanded()
    fun onAdCollapsed()
    fun onAdLeftApplication()
    fun onAdImpression()
}
