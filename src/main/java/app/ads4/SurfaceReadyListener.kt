/*
 * Ties playback to the TextureView surface lifecycle. A file waiting in fileRef is played once the
 * surface exists, playback is released when the surface is destroyed, and each frame update can
 * reveal the video while active is set.
 */
package app.ads4

import android.graphics.SurfaceTexture
import android.view.TextureView
import databinding.SearchPreviewBinding
import kotlinx.coroutines.CoroutineScope
import extras.IntentParams
import kotlin.jvm.internal.Ref
import java.io.File

class SurfaceReadyListener(
    private val fileRef: Ref.ObjectRef<File?>,
    private val active: Ref.BooleanRef,
    private val holder: SearchPreviewBinding,
    private val playingFlag: Ref.BooleanRef,
    private val releaseRef: Ref.ObjectRef<(() -> Unit)?>,
    private val cleanupRef: Ref.ObjectRef<(() -> Unit)?>,
    private val scope: CoroutineScope,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val file = fileRef.element
        if (file != null) {
            // The file is taken out of fileRef before playback starts, so a later surface creation
            // does not play it again.
            fileRef.element = null
            IntentParams.startPlayback(active, holder, fileRef, playingFlag, releaseRef, cleanupRef, scope, file)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        IntentParams.releasePlayback(releaseRef, cleanupRef)
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // This runs for every frame, so revealVideo is called with playingFlag on each update
        // while active is true.
        if (active.element) {
            IntentParams.revealVideo(playingFlag, holder)
        }
    }
}
