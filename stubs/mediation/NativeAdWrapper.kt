// Stand-in for the ad mediation SDK's native ad with its video callback, as app.ads3.BridgeAdapter's
// Vungle video kind tells it the video's events; only that SDK builds it.
package mediation

class NativeAdWrapper(@JvmField val callback: VideoCallback) {
    interface VideoCallback {
        fun onVideoComplete()
        fun onVideoMute()
        fun onVideoPause()
        fun onVideoPlay()
        fun onVideoUnmute()
    }
}
