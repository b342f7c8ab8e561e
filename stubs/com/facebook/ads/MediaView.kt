// Stand-in for the Facebook Audience Network media view and its listener.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout

/**
 * Empty here; Audience Network's view shows a native ad's image or video.
 */
class MediaView(context: Context) : FrameLayout(context)

interface MediaViewListener {
    fun onPlay(mediaView: MediaView)
    fun onVolumeChange(mediaView: MediaView, volume: Float)
    fun onPause(mediaView: MediaView)
    fun onComplete(mediaView: MediaView?)
    fun onEnterFullscreen(mediaView: MediaView)
    fun onExitFullscreen(mediaView: MediaView)
    fun onFullscreenBackground(mediaView: MediaView)
    fun onFullscreenForeground(mediaView: MediaView)
}
