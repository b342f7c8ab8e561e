// Stand-in for the ad mediation library's native ad callback: attached to its view, closed, and
// the accidental-touch hint after the first tap.
package mediation

interface AdCallback {
    fun onAttached()

    fun onClosed()

    fun showSwipeHint()
}
