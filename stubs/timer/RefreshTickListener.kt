// Stand-in for the ad mediation library's auto-refresh listener (AutoRefreshTimer's ticks).
package timer

interface RefreshTickListener {
    fun onRefreshTick()

    fun onRefreshRequested()
}
