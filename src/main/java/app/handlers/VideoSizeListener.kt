/*
 * Reacts to video size changes, chosen by kind. Kind 0 stores the size on a VideoWallpaperRenderer
 * and rebuilds its cropped texture coordinates. Kinds 1 and 2 pass the call on to Ud_2.a and
 * hc_2.a. Any other kind center-crops a TextureView preview with a scale matrix.
 */
package app.handlers

import android.graphics.Matrix
import android.media.MediaPlayer
import android.util.Log
import android.view.TextureView
import databinding.SearchPreviewBinding
import debug.AdDebugLog
import com.inmobi.media.Ud_2
import com.inmobi.media.hc_2

class VideoSizeListener(val target: Any, val kind: Int) : MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mediaPlayer: MediaPlayer, videoWidth: Int, videoHeight: Int) {
        when (kind) {
            0 -> {
                if (AdDebugLog.enabled) Log.d("VideoWallpaperRenderer", "onVideoSizeChanged: ${videoWidth}x$videoHeight")
                // MediaPlayer reports 0 when the size is not yet known, and those calls leave the
                // stored size and coordinates unchanged.
                if (videoWidth > 0 && videoHeight > 0) {
                    val renderer = target as VideoWallpaperRenderer
                    renderer.videoWidth = videoWidth
                    renderer.videoHeight = videoHeight
                    renderer.texCoordBuffer = renderer.cropTexCoords(videoWidth, videoHeight)
                }
            }
            1 -> Ud_2.a(target as Ud_2, mediaPlayer, videoWidth, videoHeight)
            2 -> hc_2.a(target as hc_2, mediaPlayer, videoWidth, videoHeight)
            else -> {
                val binding = target as SearchPreviewBinding
                val ivPreviewVideo = binding.texture as TextureView
                // An unlaid-out view or an unknown size would give a zero or infinite ratio, so
                // nothing is applied.
                if (ivPreviewVideo.width == 0 || ivPreviewVideo.height == 0 || videoWidth == 0 || videoHeight == 0) return
                // Scale the preview so the video fills the view without distortion (center crop).
                val viewRatio = ivPreviewVideo.width.toFloat() / ivPreviewVideo.height
                val videoRatio = videoWidth.toFloat() / videoHeight
                var scaleX = 1f
                var scaleY = 1f
                // For a 1080x1920 view (ratio 0.5625) and a 1920x1080 video (ratio 1.778), scaleX
                // = 1.778 / 0.5625 ≈ 3.16 and scaleY stays 1, which undoes the stretch to the view
                // and crops the sides.
                if (videoRatio > viewRatio) scaleX = videoRatio / viewRatio else scaleY = viewRatio / videoRatio
                val matrix = Matrix()
                // Scaling about the view's center crops equally from both edges.
                matrix.setScale(scaleX, scaleY, ivPreviewVideo.width / 2f, ivPreviewVideo.height / 2f)
                ivPreviewVideo.setTransform(matrix)
            }
        }
    }
}
