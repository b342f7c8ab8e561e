// Stand-in for the ad mediation SDK's native ad holder and its video callback.
package mediation

class NativeAdHolder {
    fun interface VideoCallback {
        fun onVideoComplete()
    }

    var callback: VideoCallback? = null
}
