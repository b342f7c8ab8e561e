// Stand-in for the Vungle SDK's native-ad video listener, which app.ads3.BridgeAdapter implements.
package com.vungle.ads.nativead

interface NativeVideoListener {
    fun onVideoEnd()
    fun onVideoMute()
    fun onVideoPause()
    fun onVideoPlay()
    fun onVideoUnmute()
}
